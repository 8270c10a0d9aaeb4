/*
 * Pairs tid with location; the two-argument constructor fills both, and the explicit no-arg
 * constructor is needed because declaring any constructor removes Java's implicit one.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 任务详情
 * 
 */
public class HdRqTaskDetail implements Serializable {
	private String tid;
	private String location;

	public HdRqTaskDetail() {

	}

	public HdRqTaskDetail(String tid, String location) {
		this.tid = tid;
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public String getTid() {
		return tid;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
