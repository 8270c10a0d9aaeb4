/*
 * Holds four string fields, account, type, realname and pid, which are filled through setters and
 * read back through getters; nothing is checked or trimmed, so an empty or null value passes
 * through exactly as given.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 绑定支付宝账号
 * 
 */
public class HdRqAccount implements Serializable {

	private String account;
	private String type;
	private String realname;
	private String pid;

	public String getAccount() {
		return account;
	}

	public String getPid() {
		return pid;
	}

	public String getRealname() {
		return realname;
	}

	public String getType() {
		return type;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setType(String type) {
		this.type = type;
	}
}
