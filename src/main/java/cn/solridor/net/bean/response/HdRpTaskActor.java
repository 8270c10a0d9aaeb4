/*
 * Serializable bean that pairs a uid with an avatar string, both stored as given with no checks.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * One person who joined a task.
 */
public class HdRpTaskActor implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uid;
	private String avatar;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
