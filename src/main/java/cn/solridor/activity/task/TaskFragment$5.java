package cn.solridor.activity.task;

import android.media.MediaPlayer;

import cn.solridor.R;

class TaskFragment$5 implements MediaPlayer.OnCompletionListener {
    final TaskFragment fragment;

    TaskFragment$5(final TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // When playback finishes, playingView's background is reset to the worker_msg_3 drawable.
        this.fragment.playingView.setBackgroundResource(R.drawable.worker_msg_3);
    }
}
