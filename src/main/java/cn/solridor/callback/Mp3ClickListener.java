/*
 * Implemented by whoever plays the voice clip that a list row was tapped on.
 */
package cn.solridor.callback;

/**
 * 点击列表中的语音
 */
public interface Mp3ClickListener {

	void playAudio(Mp3Item item);
}
