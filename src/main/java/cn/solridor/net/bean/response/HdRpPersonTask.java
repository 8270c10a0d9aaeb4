/*
 * Holds createtime, direct, state and tid as four Strings. HdRpPersonTasks and HdRpProfilePerson
 * both keep lists of it.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpPersonTask implements Serializable {

	/**
	 * Kept as received; no parsing or format check is done here.
	 */
	private String createtime;
	private String direct;
	private String state;
	private String tid;

	public String getCreatetime() {
		return createtime;
	}

	public String getDirect() {
		return direct;
	}

	public String getState() {
		return state;
	}

	public String getTid() {
		return tid;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
