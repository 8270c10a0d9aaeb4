/*
 * Starts process-wide services when the application is created, then serves as a shared holder
 * that activities reach through the static instance. onCreate sets up Umeng push, the chat
 * manager, the writable database, and user values cached in shared preferences, then loads the
 * font. Activities register themselves through addActivity so that exitApp can finish them all.
 * Contact and username calls are forwarded to the static huanxinManager.
 */
package cn.solridor.application;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;

import cn.solridor.activity.task.TaskDetailActivity;
import cn.solridor.database.AppDataCleaner;
import cn.solridor.database.DatabaseHelper;
import cn.solridor.im.huanxin.HuanxinManager;
import cn.solridor.im.huanxin.model.User;
import cn.solridor.model.PushEntity;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.service.MyPushIntentService;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

import com.easemob.EMCallBack;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyApp extends Application {
	public final String usernameKey = "username";
	private String tag = "MyApp";
	public static MyApp instance;
	public static Context appContext;
	/**
	 * 友盟消息推送
	 */
	private PushAgent mPushAgent;
	/* 是否开启通知 */
	private boolean pushEnabled = true;
	/**
	 * 用户profile
	 */
	private HdRpProfilePerson profile;
	/**
	 * 记录所有activity
	 */
	private List<Activity> activities = new LinkedList<Activity>();

	/**
	 * Restored in onCreate from "_person_uid" only when that value is non-empty; otherwise it
	 * stays null until setUid.
	 */
	private String uid;
	private String avatar;
	/**
	 * state and mode start at 0 and change only through their setters in this class.
	 */
	private int state = 0;
	private int mode = 0;
	/**
	 * Stays false if the push setup above it throws, because both are in the same try block.
	 */
	private boolean isKitKat;
	/**
	 * Null if font loading fails or an earlier step in its try block throws; BaseActivity passes
	 * it to applyFont.
	 */
	private Typeface typeface;

	public Typeface getTypeface() {
		return typeface;
	}

	public boolean isKitKat() {
		return isKitKat;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setProfile(HdRpProfilePerson profile) {
		this.profile = profile;
	}

	public void addActivity(Activity act) {
		activities.add(act);
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public List<Activity> getActivities() {
		return activities;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Nothing is removed from the list in this class, so every activity ever added is finished
	 * before System.exit ends the process.
	 */
	public void exitApp() {
		for (Activity act : activities) {
			act.finish();
		}
		System.exit(0);
	}

	/**
	 * 获取当前用户的uid
	 */
	public String getUid() {
		return uid;
	}

	public static DatabaseHelper dbHelper;

	public SQLiteDatabase database;

	public static String currentUserName = "";

	/**
	 * 环信管理类
	 */
	public static HuanxinManager huanxinManager = new HuanxinManager();

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// These are set first because BaseActivity.onCreate reads MyApp.instance. Push, the
			// chat library and the local steps each have their own try block, so a failure in one
			// does not leave the database, uid or typeface unset.
			instance = this;
			appContext = this;

			mPushAgent = PushAgent.getInstance(this);
			mPushAgent.setDebugMode(true);
			// pushEnabled is initialised to true and not changed here, so the enable path runs.
			if (pushEnabled) {
				mPushAgent.onAppStart();
				mPushAgent.enable();
			} else {
				mPushAgent.disable();
			}
			
			//判断系统当前版本
			isKitKat = CommonUtils.iskitkat();

			/**
			 * 注册消息处理类
			 */
			setupPush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			huanxinManager.init(appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			dbHelper = new DatabaseHelper(getApplicationContext());
			database = dbHelper.getWritableDatabase();

			// An empty default stands for a missing key, and the setter is then skipped so the
			// earlier value is kept.
			String huanxinUsername = SPUtils.getString(
					getApplicationContext(), "_person_phone", ""); // 从本地缓存中读取本人环信用户
			if (!TextUtils.isEmpty(huanxinUsername)) {
				setHuanxinUsername(huanxinUsername);
			}
			String uid = SPUtils.getString(getApplicationContext(), "_person_uid",
					"");
			if (!TextUtils.isEmpty(uid)) {
				setUid(uid);
			}
			String avatar = SPUtils.getString(getApplicationContext(),
					"_person_avatar", "");
			if (!TextUtils.isEmpty(avatar)) {
				setAvatar(avatar);
			}

			typeface = Typeface.createFromAsset(getAssets(), "font/hdhd.ttf");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Needs mPushAgent already set, so it must run after PushAgent.getInstance in onCreate.
	 */
	private void setupPush() {
		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(final Context context,
					final UMessage msg) {
				// The handler is bound to the main looper, so click tracking runs on the UI
				// thread.
				Handler handler = new Handler(getMainLooper());
				handler.post(new Runnable() {

					@Override
					public void run() {
						// 自定义消息的点击统计
						UTrack.getInstance(getApplicationContext())
								.trackMsgClick(msg);
					}
				});

			}

			@Override
			public Notification getNotification(Context context, UMessage msg) {
				Map<String, String> extra = msg.extra;	
				try {
					// A missing "sendtime" makes Long.parseLong throw, and a missing extra map
					// throws on get. The catch below then skips storing and broadcasting.
					String sendTime = CommonUtils.getFormatedDateTime(
							"MM-dd HH:mm:ss", Long.parseLong(extra.get("sendtime")));
					PushEntity pushEntity = new PushEntity();
					pushEntity.setMobile(HdUtils.getUserName(context));
					pushEntity.setText(msg.text);
					pushEntity.setTitle(msg.title);
					pushEntity.setTime(sendTime);
					pushEntity.setHasRead(false);
					pushEntity.setTid(extra.get("tid"));
					AppDataCleaner.savePushEntity(pushEntity);
					// Sent only after the entity is saved, so receivers of this action can read
					// the new entry.
					context.sendBroadcast(new Intent("cn.solridor.push"));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The notification is still built even when storing failed.
				return super.getNotification(context, msg);

			}
		};
		mPushAgent.setMessageHandler(messageHandler);

		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			@Override
			public void openActivity(Context context, UMessage msg) {
				// 跳转页面
				try {
					String mTid = msg.extra.get("tid");
					Intent intent = new Intent(context,
							TaskDetailActivity.class);
					intent.putExtra("TID", mTid);
					// NEW_TASK is needed because startActivity is called on the Application, which
					// is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The library's default open handling still runs after the task page is started.
				super.openActivity(context, msg);
			}

			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				try {
					String mTid = msg.extra.get("tid");
					Intent intent = new Intent(context,
							TaskDetailActivity.class);
					intent.putExtra("TID", mTid);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);

	}

	public Map<String, User> getContacts() {
		return huanxinManager.getContactList();
	}

	/**
	 * 注册回调事件
	 * 
	 * @param callback
	 */
	public void registerCallback(EMCallBack callback) {
		// Passes the callback to huanxinManager.logout.
		huanxinManager.logout(callback);

	}

	/**
	 * 获取环信用户名
	 */
	public String getHuanxinUser() {
		return huanxinManager.getUserName();
	}

	/**
	 * 设置环信用户名
	 * 
	 * @param huanxinUser
	 */
	public void setHuanxinUsername(String huanxinUser) {
		huanxinManager.setUserName(huanxinUser);
	}

	/**
	 * 保存所有联系人
	 * 
	 * @param contactList
	 */
	public void setContacts(Map<String, User> contactList) {
		huanxinManager.setContactList(contactList);
	}

	/**
	 * 移除联系人
	 * 
	 * @param myuid
	 */
	public void removeContact(String myuid) {
		huanxinManager.removeContact(myuid);
	}
}
