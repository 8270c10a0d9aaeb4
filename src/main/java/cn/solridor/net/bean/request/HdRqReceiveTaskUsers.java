/*
 * Carries tid, location and sid strings in a serializable bean; location is one opaque string that
 * this class neither splits nor checks.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 用户领取的任务
 * 
 */
public class HdRqReceiveTaskUsers implements Serializable {
	private String tid;
	private String location;
	private String sid;

	public String getLocation() {
		return location;
	}

	public String getSid() {
		return sid;
	}

	public String getTid() {
		return tid;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
