/*
 * Carries three string values, uid, tid and state, as a serializable bean; each setter stores its
 * argument unchanged and each getter returns it, so unset fields read as null.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 抢单
 * 
 */
public class HdRqAccept implements Serializable {
	private String uid;
	private String tid;
	private String state;

	public String getState() {
		return state;
	}

	public String getTid() {
		return tid;
	}

	public String getUid() {
		return uid;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
