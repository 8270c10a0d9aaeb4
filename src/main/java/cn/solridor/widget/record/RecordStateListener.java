/*
 * Recording callbacks from AudioRecorderButton; state is STATE_NORMAL or STATE_RECORDING.
 */
package cn.solridor.widget.record;

/**
 * 录音按钮的状态回调
 */
public interface RecordStateListener {

	void onStateChanged(int state);

	/** 录音已开始 */
	void onRecordStart();

	/** 按下按钮,正在准备录音 */
	void onPrepare();
}
