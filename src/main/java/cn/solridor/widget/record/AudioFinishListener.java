/*
 * Receives a finished recording's length in seconds and its file path.
 */
package cn.solridor.widget.record;

/**
 * 录音完成回调:时长(秒)与文件路径
 */
public interface AudioFinishListener {
	void onFinish(float seconds, String filePath);
}
