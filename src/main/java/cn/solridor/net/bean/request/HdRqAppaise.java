/*
 * Form fields for apprasiseTask. params() turns each non-null field into a form key of the same
 * name, so a field left null is simply not sent.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqAppaise implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tid;
	private String summary;
	private String score;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
