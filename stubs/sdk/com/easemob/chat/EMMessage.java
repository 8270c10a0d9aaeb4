/*
 * Stand-in for the Easemob chat SDK's EMMessage: one chat message with sender, receiver, time,
 * body, direction (as seen by the conversation holding it) and string attributes.
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

	public enum Type {
		TXT
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct = Direct.SEND;
	private final Type type;
	private String from;
	private String to;
	private long msgTime = System.currentTimeMillis();
	private MessageBody body;
	private boolean unread;
	private final Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(Type type) {
		this.type = type;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type);
	}

	public static EMMessage createTxtSendMessage(String content, String to) {
		EMMessage message = new EMMessage(Type.TXT);
		message.addBody(new TextMessageBody(content));
		message.setReceipt(to);
		return message;
	}

	/** The copy the receiver's conversation holds. */
	EMMessage receivedCopy() {
		EMMessage copy = new EMMessage(type);
		copy.direct = Direct.RECEIVE;
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.body = body;
		copy.unread = true;
		copy.attributes.putAll(attributes);
		return copy;
	}

	public Type getType() {
		return type;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setReceipt(String to) {
		this.to = to;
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

	public boolean isUnread() {
		return unread;
	}

	void setUnread(boolean unread) {
		this.unread = unread;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getStringAttribute(String key, String defaultValue) {
		String value = attributes.get(key);
		return value == null ? defaultValue : value;
	}
}
