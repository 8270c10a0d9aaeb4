/*
 * Stand-in for the Easemob chat SDK's EMMessage: one chat message with sender, receiver, time,
 * body, and whether the receiver has read it.
 */
package com.easemob.chat;

public class EMMessage {

	private String from;
	private String to;
	private long msgTime = System.currentTimeMillis();
	private MessageBody body;
	private boolean unread;

	public static EMMessage createTxtSendMessage(String content, String to) {
		// from stays null until EMChatManager.sendMessage sets it; the SDK sets the logged-in user
		// when the message is created.
		EMMessage message = new EMMessage();
		message.body = new TextMessageBody(content);
		message.to = to;
		return message;
	}

	/** The copy the receiver's conversation holds. */
	EMMessage receivedCopy() {
		EMMessage copy = new EMMessage();
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.body = body;
		copy.unread = true;
		return copy;
	}

	public MessageBody getBody() {
		return body;
	}

	public String getTo() {
		return to;
	}

	void setFrom(String from) {
		this.from = from;
	}

	public String getFrom() {
		return from;
	}

	public long getMsgTime() {
		return msgTime;
	}

	boolean isUnread() {
		return unread;
	}

	void setUnread(boolean unread) {
		this.unread = unread;
	}
}
