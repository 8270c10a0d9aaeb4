/*
 * Plays one audio path at a time through a single shared MediaPlayer. play() reuses the player
 * after reset(), prepares it asynchronously and starts it once prepared. isPause lets resume()
 * restart only a playback that pause() stopped.
 */
package cn.solridor.widget.record;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 全局唯一的语音播放器,播放本地文件或网络地址
 */
public class AudioPlayer {

	private static MediaPlayer mediaPlayer;
	private static boolean isPause;

	public static void play(String path, MediaPlayer.OnCompletionListener listener) {
		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			} else {
				// reset() puts a reused player back into the idle state that setDataSource()
				// needs, so a new path replaces whatever was playing.
				mediaPlayer.reset();
			}
			isPause = false;
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(listener);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			isPause = false;
		}
	}

	public static void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			isPause = true;
		}
	}

	public static void resume() {
		if (mediaPlayer != null && isPause) {
			mediaPlayer.start();
			isPause = false;
		}
	}

	public static void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// After release() the next play() builds a new player.
			mediaPlayer = null;
			isPause = false;
		}
	}
}
