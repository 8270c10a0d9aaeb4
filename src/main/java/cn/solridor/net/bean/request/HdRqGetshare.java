/*
 * Holds type and shareid strings; the two-argument constructor fills both at once, and the
 * explicit no-arg constructor keeps empty construction possible alongside it.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqGetshare implements Serializable {
	private String type;
	private String shareid;

	public HdRqGetshare() {

	}

	public HdRqGetshare(String type, String shareid) {
		this.type = type;
		this.shareid = shareid;
	}

	public String getShareid() {
		return shareid;
	}

	public String getType() {
		return type;
	}

	public void setShareid(String shareid) {
		this.shareid = shareid;
	}

	public void setType(String type) {
		this.type = type;
	}
}
