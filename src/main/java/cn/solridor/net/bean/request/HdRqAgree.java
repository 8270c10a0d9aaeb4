/*
 * Pairs a tid with a state string in a serializable bean; both start null and are stored exactly
 * as set.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 同意
 * 
 */
public class HdRqAgree implements Serializable {
	private String tid;
	private String state;

	public String getState() {
		return state;
	}

	public String getTid() {
		return tid;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
