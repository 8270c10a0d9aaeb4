/*
 * Holds a tid and a summary string for one request; both are stored as given, with no length or
 * emptiness check.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 用户评价
 * 
 * 
 */
public class HdRqComment implements Serializable {
	private String tid;
	private String summary;

	public String getSummary() {
		return summary;
	}

	public String getTid() {
		return tid;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
