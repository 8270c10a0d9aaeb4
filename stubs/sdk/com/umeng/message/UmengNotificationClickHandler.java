/*
 * Stand-in for the Umeng push SDK's UmengNotificationClickHandler: PushAgent hands it a tapped
 * message; the defaults do nothing more.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	/**
	 * The SDK's default starts the activity the message names.
	 */
	public void openActivity(Context context, UMessage msg) {
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
