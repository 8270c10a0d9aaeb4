/*
 * Pairs a tid string with a message string; the two-argument constructor takes tid first, then
 * msg, which is the reverse of the field declaration order.
 */
package cn.solridor.model;

import java.io.Serializable;

public class HdNotifyTask implements Serializable {
	private String msg;
	private String tid;

	public HdNotifyTask() {
	}

	public HdNotifyTask(String tid, String msg) {
		this.tid = tid;
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public String getTid() {
		return tid;
	}

	public void setMsg(final String msg) {
		this.msg = msg;
	}

	public void setTid(final String tid) {
		this.tid = tid;
	}

}
