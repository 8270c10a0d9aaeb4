/*
 * Carries a tid and a state string, set either through the two-argument constructor or through
 * setters after no-arg construction; unset fields stay null.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqLikeTask implements Serializable {
	private String tid;
	private String state;

	public HdRqLikeTask() {

	}

	public HdRqLikeTask(String tid, String state) {
		this.tid = tid;
		this.state = state;
	}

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
