/*
 * Carries a feedback text and a uid; neither setter validates, so an empty feedback string is
 * stored and returned as is.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 用户反馈
 * 
 */
public class HdRqFeedback implements Serializable {
	private String feedback;
	private String uid;

	public String getFeedback() {
		return feedback;
	}

	public String getUid() {
		return uid;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
