/*
 * Pairs a tid with a target string; both are plain stored values with no validation, so null or
 * empty inputs pass through.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 选择竞标者
 * 
 */
public class HdRqSelectCompete implements Serializable {
	private String tid;
	private String target;

	public String getTarget() {
		return target;
	}

	public String getTid() {
		return tid;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
