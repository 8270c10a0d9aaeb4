package cn.solridor.activity.adapter;

import android.view.View;

import cn.solridor.callback.Mp3Item;

/**
 * Forwards a tap on a task's audio area to the adapter's Mp3ClickListener with its item.
 */
class Mp3ItemClick implements View.OnClickListener {
    final TaskListAdapter adapter;
    final Mp3Item item;

    Mp3ItemClick(TaskListAdapter taskListAdapter, Mp3Item mp3Item) {
        this.adapter = taskListAdapter;
        this.item = mp3Item;
    }

    public void onClick(View view) {
        this.adapter.listener.onMp3Click(this.item);
    }
}
