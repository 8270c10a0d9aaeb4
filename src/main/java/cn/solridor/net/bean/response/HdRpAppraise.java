/*
 * One appraisal as a reply gives it: who wrote it (uid, nick, avatar) and what it says (score,
 * comment).
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpAppraise implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uid;
	private String nick;
	private String avatar;
	/**
	 * score is held as text, so any numeric use needs parsing by the reader.
	 */
	private String score;
	private String comment;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
