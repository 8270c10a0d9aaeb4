/*
 * Bundles the row view, list position and audio URL of a tapped voice clip for Mp3ClickListener.
 * It is fixed at construction, and only the view and the URL have getters.
 */
package cn.solridor.callback;

import android.view.View;

/**
 * 列表中一条语音：所在行、位置和音频地址
 */
public class Mp3Item {

	private View view;
	private int position;
	private String audioUrl;

	public Mp3Item(View view, int position, String audioUrl) {
		this.view = view;
		this.position = position;
		this.audioUrl = audioUrl;
	}

	public View getView() {
		return view;
	}

	public String getAudioUrl() {
		return audioUrl;
	}
}
