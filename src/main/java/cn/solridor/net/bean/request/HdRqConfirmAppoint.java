/*
 * Pairs tid with a mobile string in a serializable bean; the mobile value is kept as raw text,
 * with no format check.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 服务端确认双方联系方式
 * 
 */
public class HdRqConfirmAppoint implements Serializable {
	private String tid;
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public String getTid() {
		return tid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
