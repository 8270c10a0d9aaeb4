/*
 * Fields posted by signUp. params() sends each non-null field as a form field named after its
 * property, and request() then adds sessionId and token.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqSignup implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mobile;
	/**
	 * type is passed on as given; this class does not check its value.
	 */
	private String type;
	private String birthday;
	private String identifyid;
	private String nick;
	private String sex;
	private String avatar;
	/**
	 * Like the other fields, city is plain text and is not matched against any list here.
	 */
	private String city;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getIdentifyid() {
		return identifyid;
	}

	public void setIdentifyid(String identifyid) {
		this.identifyid = identifyid;
	}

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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
