/*
 * Stand-in for the Easemob chat SDK's EMChat: the chat service lives in the process, so init only
 * remembers the context.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat INSTANCE = new EMChat();
	Context context;

	public static EMChat getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
