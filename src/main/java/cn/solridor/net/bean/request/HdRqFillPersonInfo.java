/*
 * Profile fields posted by fillPersonData. params() converts the bean through fastjson, so each
 * getter's property name becomes the form key and null fields are left out; request() then adds
 * sessionId and token.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqFillPersonInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nick;
	private String sex;
	/**
	 * birthday and location are free text; they are sent in whatever format the caller sets, since
	 * params() passes each value through String.valueOf unchanged.
	 */
	private String birthday;
	private String city;
	private String mobile;
	private String deviceToken;
	/**
	 * Sent under the key hxpwd like every other field here, because the keys come from the
	 * property names.
	 */
	private String hxpwd;
	private String location;
	private String avatar;
	private String identifyid;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getHxpwd() {
		return hxpwd;
	}

	public void setHxpwd(String hxpwd) {
		this.hxpwd = hxpwd;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIdentifyid() {
		return identifyid;
	}

	public void setIdentifyid(String identifyid) {
		this.identifyid = identifyid;
	}
}
