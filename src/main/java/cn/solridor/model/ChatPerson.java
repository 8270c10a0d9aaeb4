/*
 * Serializable so it can travel as an Intent extra, as ChatActivity reads it under PERSON. Its
 * fields are plain strings with getters and setters and no checks.
 */
package cn.solridor.model;

import java.io.Serializable;

/**
 * 聊天对象
 */
public class ChatPerson implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable as long as the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String uid;
	private String mobile;
	private String nick;
	private String avatar;
	private String sex;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
