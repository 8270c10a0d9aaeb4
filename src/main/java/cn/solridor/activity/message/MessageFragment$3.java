package cn.solridor.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solridor.activity.task.TaskDetailActivity;

class MessageFragment$3 implements AdapterView.OnItemClickListener {
	MessageFragment$3(MessageFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(fragment.context, TaskDetailActivity.class);
		// Positions are shifted by one, so the first push entity is at position 1.
		i.putExtra("TID",
				fragment.pushEntities.get(position - 1).getTid());
		fragment.startActivityForResult(i, 523);
	}

	final MessageFragment fragment;
}
