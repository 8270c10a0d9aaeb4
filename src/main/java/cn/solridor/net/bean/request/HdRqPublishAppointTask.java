/*
 * Holds tid, desc, audioUrl and mb strings for one request; each is stored exactly as passed to
 * its setter and read back unchanged, so a desc left unset is null, not empty.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 服务端重新发布预约任务
 * 
 */
public class HdRqPublishAppointTask implements Serializable {
	private String tid;
	private String desc;
	private String audioUrl;
	private String mb;

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getMb() {
		return mb;
	}

	public String getTid() {
		return tid;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setMb(String mb) {
		this.mb = mb;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
