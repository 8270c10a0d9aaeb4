/*
 * Immutable value pairing a recording's length in seconds with its file path.
 */
package cn.solridor.widget.record;

/**
 * 一段录音:时长(秒)与文件路径
 */
public class Recorder {

	private float time;
	private String filePath;

	public Recorder(float time, String filePath) {
		this.time = time;
		this.filePath = filePath;
	}

	public float getTime() {
		return time;
	}

	public String getFilePath() {
		return filePath;
	}
}
