/*
 * Wraps a single identifyid string; the one-argument constructor sets it, and the no-arg
 * constructor leaves it null until setIdentifyid is called.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqWeixin implements Serializable {
	private String identifyid;

	public HdRqWeixin() {

	}

	public HdRqWeixin(String identifyid) {
		this.identifyid = identifyid;
	}

	public String getIdentifyid() {
		return identifyid;
	}

	public void setIdentifyid(String identifyid) {
		this.identifyid = identifyid;
	}
}
