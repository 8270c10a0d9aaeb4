/*
 * Stand-in for the Easemob chat SDK's EMChatManager: a chat service kept in the process. It holds
 * accounts (name and password), the logged-in user, and each user's conversations. A message sent
 * to a user goes into the sender's conversation with that user and, unread, into the receiver's
 * conversation with the sender. The first login of a name the service does not know opens its
 * account (the app's own server has accepted the user by then); a wrong password is refused.
 * Callbacks run on the calling thread.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
	/** Error codes given to callbacks and exceptions. */
	public static final int USER_ALREADY_EXISTS = 203;
	public static final int INVALID_PASSWORD = 202;
	public static final int NOT_LOGGED_IN = 201;

	private static final EMChatManager INSTANCE = new EMChatManager();

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	public synchronized void createAccountOnServer(String userName, String password) throws EaseMobException {
		if (accounts.containsKey(userName)) {
			throw new EaseMobException(USER_ALREADY_EXISTS, "user already exists");
		}
		accounts.put(userName, password);
	}

	public void login(String userName, String password, EMCallBack callBack) {
		synchronized (this) {
			String known = accounts.get(userName);
			if (known != null && !known.equals(password)) {
				callBack.onError(INVALID_PASSWORD, "invalid password");
				return;
			}
			if (known == null) {
				accounts.put(userName, password);
			}
			currentUser = userName;
		}
		callBack.onSuccess();
	}

	public synchronized void logout() {
		currentUser = null;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	/** Conversations are kept in memory, so there is nothing to load. */
	public void loadAllConversations() {
	}

	/** The logged-in user's conversations by the other user's name (empty when nobody is logged in). */
	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		if (currentUser == null) {
			return new Hashtable<String, EMConversation>();
		}
		return conversationsOf(currentUser);
	}

	public synchronized EMConversation getConversation(String userName) {
		return conversationOf(currentUser, userName);
	}

	private Hashtable<String, EMConversation> conversationsOf(String owner) {
		Hashtable<String, EMConversation> table = conversations.get(owner);
		if (table == null) {
			table = new Hashtable<String, EMConversation>();
			conversations.put(owner, table);
		}
		return table;
	}

	private EMConversation conversationOf(String owner, String other) {
		Hashtable<String, EMConversation> table = conversationsOf(owner);
		EMConversation conversation = table.get(other);
		if (conversation == null) {
			conversation = new EMConversation(other);
			table.put(other, conversation);
		}
		return conversation;
	}

	public void sendMessage(EMMessage message) throws EaseMobException {
		synchronized (this) {
			if (currentUser == null) {
				throw new EaseMobException(NOT_LOGGED_IN, "not logged in");
			}
			message.setFrom(currentUser);
			conversationOf(currentUser, message.getTo()).addMessage(message);
			if (!message.getTo().equals(currentUser)) {
				conversationOf(message.getTo(), currentUser).addMessage(message.receivedCopy());
			}
		}
	}
}
