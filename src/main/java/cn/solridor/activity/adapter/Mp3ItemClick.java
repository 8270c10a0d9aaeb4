package cn.solridor.activity.adapter;

import android.view.View;

import cn.solridor.callback.Mp3Item;
import cn.solridor.widget.record.AudioPlayer;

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
        // A host that set no listener (TaskListActivity) plays the clip without the row animation.
        if (this.adapter.listener != null) this.adapter.listener.playAudio(this.item);
        else AudioPlayer.play(this.item.getAudioUrl(), null);
    }
}
