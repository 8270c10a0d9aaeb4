/*
 * Describes one user in a task's partner list through nine String fields, among them assigned,
 * distance and score as well as the mobile, nick, avatar and sex fields a profile also has.
 * HdRpReceiveTaskUsers holds a list of these.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpReceiveTaskUser implements Serializable {
	private static final long serialVersionUID = 4132538062542060177L;

	private String assigned;
	private String avatar;
	/**
	 * Kept as a String, so comparing two values compares text, where "10" sorts before "9".
	 */
	private String distance;
	private String mobile;
	private String nick;
	private String score;
	private String sex;
	private String tc;
	private String uid;

	public String getAssigned() {
		return assigned;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getDistance() {
		return distance;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNick() {
		return nick;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getTc() {
		return tc;
	}

	public String getUid() {
		return uid;
	}

	public void setAssigned(String assigned) {
		this.assigned = assigned;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setTc(String tc) {
		this.tc = tc;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
