/*
 * Serializable pair of strings, a location and an avatar, with getters and setters and no checks
 * on either value.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpRadar implements Serializable {
	private static final long serialVersionUID = 1L;

	private String location;
	private String avatar;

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
}
