/*
 * Carries mobile, state and hxbinding as Strings with getters and setters. HdRpCheckWeixines wraps
 * one as its data, and HdRpGetCode repeats the same state and hxbinding pair.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpCheckWeixin implements Serializable {
	
	private String mobile;
	private String state;
	private String hxbinding;

	public String getHxbinding() {
		return hxbinding;
	}

	public String getMobile() {
		return mobile;
	}

	public String getState() {
		return state;
	}

	public void setHxbinding(String hxbinding) {
		this.hxbinding = hxbinding;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setState(String state) {
		this.state = state;
	}

}
