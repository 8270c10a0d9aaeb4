/*
 * Holds pubcount, sercount and avgscore as three Strings. HdRpProfilePerson keeps one as its
 * taskinfo.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpPersonTaskInfo implements Serializable {
	private static final long serialVersionUID = 4102538062542060177L;

	private String pubcount;
	private String sercount;
	/**
	 * A String like the other two fields, so numeric use needs parsing, and Double.parseDouble
	 * throws NumberFormatException on non-numeric text.
	 */
	private String avgscore;

	public String getAvgscore() {
		return avgscore;
	}

	public String getPubcount() {
		return pubcount;
	}

	public String getSercount() {
		return sercount;
	}

	public void setAvgscore(String avgscore) {
		this.avgscore = avgscore;
	}

	public void setPubcount(String pubcount) {
		this.pubcount = pubcount;
	}

	public void setSercount(String sercount) {
		this.sercount = sercount;
	}

}
