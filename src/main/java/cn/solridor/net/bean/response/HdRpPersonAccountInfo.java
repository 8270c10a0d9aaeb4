/*
 * Groups cypt and remaining Strings with a list of HdRpAccount entries. HdRpProfilePerson holds
 * one of these as its accountinfo.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpPersonAccountInfo implements Serializable {
	private static final long serialVersionUID = 4092538062542060177L;

	private String cypt;
	private String remaining;
	/**
	 * Null until set; the getter returns the stored list itself, so changes made through it show
	 * up here.
	 */
	private List<HdRpAccount> accountlist;

	public List<HdRpAccount> getAccountlist() {
		return accountlist;
	}

	public String getCypt() {
		return cypt;
	}

	public String getRemaining() {
		return remaining;
	}

	public void setAccountlist(List<HdRpAccount> accountlist) {
		this.accountlist = accountlist;
	}

	public void setCypt(String cypt) {
		this.cypt = cypt;
	}

	public void setRemaining(String remaining) {
		this.remaining = remaining;
	}

}
