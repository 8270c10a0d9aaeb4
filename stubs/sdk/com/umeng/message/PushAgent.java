/*
 * Stand-in for the Umeng push SDK's PushAgent: no push server. It keeps the handlers and settings
 * it is given; deliver() plays a message arriving (through the message handler's getNotification,
 * posted as a notification) and click() plays a tap on it (through the click handler's
 * openActivity). A custom message goes to the handler's dealWithCustomMessage and, with its JSON in
 * the "body" extra, to the intent service the app registers. Messages are dropped while push is disabled.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class PushAgent {
	private static PushAgent instance;

	private Context context;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
	private boolean enabled;
	private boolean debugMode;
	private int[] noDisturbMode = new int[4];
	private int notificationId;
	private Class<? extends UmengBaseIntentService> intentService;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void onAppStart() {
	}

	/**
	 * Only sets the flag that deliver checks; the Umeng SDK registers the device for push here.
	 */
	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
	}

	public void setMessageHandler(UmengMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> intentService) {
		this.intentService = intentService;
	}

	/** Quiet hours from startHour:startMinute to endHour:endMinute; all zero turns them off. */
	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
		// deliver never looks at these hours, so notifications post at any time; the Umeng SDK
		// holds notifications back during quiet hours.
		noDisturbMode = new int[] { startHour, startMinute, endHour, endMinute };
	}

	public int[] getNoDisturbMode() {
		return noDisturbMode;
	}

	/** A message arrives: returns the notification posted for it, or null while push is disabled. */
	public Notification deliver(UMessage msg) {
		if (!enabled) {
			return null;
		}
		if ("custom".equals(msg.display_type)) {
			messageHandler.dealWithCustomMessage(context, msg);
			if (intentService != null) {
				context.startService(new Intent(context, intentService).putExtra("body", msg.getRaw().toString()));
			}
			return null;
		}
		Notification notification = messageHandler.getNotification(context, msg);
		if (notification != null) {
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(++notificationId, notification);
		}
		return notification;
	}

	/** The user taps the notification of a delivered message. */
	public void click(UMessage msg) {
		clickHandler.openActivity(context, msg);
	}
}
