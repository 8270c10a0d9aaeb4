/*
 * Holds the signed-in chat user name and an in-memory contact map keyed by user name, and wraps
 * the chat SDK's init and logout calls.
 */
package cn.solridor.im.huanxin;

import android.content.Context;

import cn.solridor.im.huanxin.model.User;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信管理类: 当前环信用户、联系人, 以及退出登录
 */
public class HuanxinManager {

	private String userName;
	/**
	 * Starts empty rather than null, so removeContact works before any list is set; setContactList
	 * replaces the map outright.
	 */
	private Map<String, User> contactList = new HashMap<String, User>();

	public void init(Context context) {
		EMChat.getInstance().init(context);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Map<String, User> getContactList() {
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public void removeContact(String userName) {
		contactList.remove(userName);
	}

	/**
	 * 退出环信账号, 成功后回调 (callback 可为 null)
	 */
	public void logout(EMCallBack callback) {
		// onSuccess is called right after logout returns, on the calling thread; onError is never
		// called from here.
		EMChatManager.getInstance().logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
