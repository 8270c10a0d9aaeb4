/*
 * Carries one chat entry: the sending FriendVO, a time string, the text content and a mobile
 * string, all exposed through plain getters and setters with no checks.
 */
package cn.solridor.model;

import java.io.Serializable;

public class ChatVo implements Serializable {
	private FriendVO friendFrom;
	private String time;
	private String content;
	private String mobile;

	public String getContent() {
		return content;
	}

	public FriendVO getFriendFrom() {
		return friendFrom;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTime() {
		return time;
	}

	public void setContent(final String content) {
		this.content = content;
	}

	public void setFriendFrom(final FriendVO friendFrom) {
		this.friendFrom = friendFrom;
	}

	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}

	public void setTime(final String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		// Leaves mobile out of the text; friendFrom is printed through FriendVO.toString, so its
		// full field list appears nested inside this output.
		return "ChatVo{" +
				"friendFrom=" + friendFrom +
				", time='" + time + '\'' +
				", content='" + content + '\'' +
				'}';
	}
}
