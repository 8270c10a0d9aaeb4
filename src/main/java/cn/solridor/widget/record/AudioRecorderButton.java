/*
 * A press-and-hold recording button. A touch down starts a MediaRecorder that writes an AMR file
 * into the cache's record folder. Lifting the finger stops it and hands the length and path to the
 * finish listener, while a cancelled gesture deletes the file. The state field guards finishing,
 * so an up or cancel without a started recording does nothing. The state listener sees onPrepare,
 * then the state change, then onRecordStart.
 */
package cn.solridor.widget.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

/**
 * 按住录音、松开结束的按钮,用 MediaRecorder 录到缓存目录的 amr 文件
 */
public class AudioRecorderButton extends Button {

	public static final int STATE_NORMAL = 1;
	public static final int STATE_RECORDING = 2;
	private int state = STATE_NORMAL;
	private RecordStateListener stateListener;
	private AudioFinishListener finishListener;
	private MediaRecorder mediaRecorder;
	private String filePath;
	private long startTime;

	public AudioRecorderButton(Context context) {
		this(context, null);
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("按住 说话");
	}

	public void setHdAudioStateListener(RecordStateListener listener) {
		this.stateListener = listener;
	}

	public void setAudioFinishRecorderListener(AudioFinishListener listener) {
		this.finishListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startRecord();
			break;
		case MotionEvent.ACTION_UP:
			finishRecord(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			finishRecord(false);
			break;
		}
		// Returning true for every action keeps the gesture's later events coming to this button;
		// moves fall through and do nothing.
		return true;
	}

	private void changeState(int newState) {
		state = newState;
		setText(newState == STATE_RECORDING ? "松开 结束" : "按住 说话");
		if (stateListener != null) {
			stateListener.onStateChanged(newState);
		}
	}

	private void startRecord() {
		if (stateListener != null) {
			stateListener.onPrepare();
		}
		try {
			File dir = new File(getContext().getCacheDir(), "record");
			dir.mkdirs();
			// Each recording gets its own file, named by the current time in milliseconds.
			filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mediaRecorder.setOutputFile(filePath);
			mediaRecorder.prepare();
			mediaRecorder.start();
			startTime = System.currentTimeMillis();
			changeState(STATE_RECORDING);
			if (stateListener != null) {
				stateListener.onRecordStart();
			}
		} catch (Exception e) {
			// On failure the state stays normal, so the following up or cancel returns early in
			// finishRecord().
			e.printStackTrace();
			releaseRecorder();
			Toast.makeText(getContext(), "无法录音,请检查录音权限", Toast.LENGTH_SHORT).show();
		}
	}

	private void finishRecord(boolean keep) {
		if (state != STATE_RECORDING) {
			return;
		}
		// The length is taken before the recorder is stopped. A hold of 800 ms gives 0.8 seconds,
		// which the check below treats as too short, and the file is deleted.
		float seconds = (System.currentTimeMillis() - startTime) / 1000f;
		releaseRecorder();
		changeState(STATE_NORMAL);
		if (keep && seconds < 1) {
			Toast.makeText(getContext(), "录音时间过短", Toast.LENGTH_SHORT).show();
			keep = false;
		}
		if (!keep) {
			new File(filePath).delete();
		} else if (finishListener != null) {
			finishListener.onFinish(seconds, filePath);
		}
	}

	private void releaseRecorder() {
		if (mediaRecorder != null) {
			try {
				// Catching a failing stop() still lets release() free the recorder.
				mediaRecorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}
}
