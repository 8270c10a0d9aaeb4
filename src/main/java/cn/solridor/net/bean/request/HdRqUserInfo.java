/*
 * Holds mobile, location and deviceToken strings, set either all at once through the
 * three-argument constructor or one by one through setters after no-arg construction.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 用户数据
 * 
 * 
 */
public class HdRqUserInfo implements Serializable {
	private String mobile;
	private String location;
	private String deviceToken;

	public HdRqUserInfo() {

	}

	/**
	 * Argument order is mobile, location, deviceToken; all three are Strings, so swapped arguments
	 * still compile and end up stored under the wrong field.
	 */
	public HdRqUserInfo(String mobile, String location, String deviceToken) {
		this.mobile = mobile;
		this.location = location;
		this.deviceToken = deviceToken;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getLocation() {
		return location;
	}

	public String getMobile() {
		return mobile;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
