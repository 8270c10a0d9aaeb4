/*
 * Shows one list row for each name in the activity's fileNames, and each row's play and stop
 * buttons drive the activity's single shared MediaPlayer. Play starts the row's file from the
 * start when nothing is playing and pauses otherwise, so a second press pauses and a third
 * restarts the file. The player state lives in the activity, so all rows act on the same playback.
 */
package cn.solridor.activity.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import cn.solridor.R;

class AudioListAdapter extends BaseAdapter {
	final TestActivityHd activity;

	AudioListAdapter(TestActivityHd activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fileNames.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a fresh row from audio_item.
		View layout = LayoutInflater.from(activity.context).inflate(R.layout.audio_item, null);
		TextView 	title= (TextView) layout.findViewById(R.id.title);
		Button   	play = (Button) layout.findViewById(R.id.play);
		Button   	stop = (Button) layout.findViewById(R.id.stop);
		title.setText(activity.fileNames[position]);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// isPlaying is false after pause or stop, so reset is needed to return the
					// player to its idle state before a new data source can be set.
					if (!(activity.mediaPlayer.isPlaying())) {
						activity.mediaPlayer.reset();
						// The path is audioDir, a slash and the file name, e.g. a dir plus "a.mp3"
						// gives "dir/a.mp3"; prepare then runs synchronously on the UI thread.
						activity.mediaPlayer.setDataSource(activity.audioDir + "/" + activity.fileNames[position]);
						activity.mediaPlayer.prepare();
						activity.mediaPlayer.start();
					} else {
						activity.mediaPlayer.pause();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		
		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity.mediaPlayer.isPlaying()) {
					activity.mediaPlayer.stop();
				}
			}
		});
		return layout;
	}
}
