/*
 * Drives the settings screen: it shows the cached-data size and clears it, switches push
 * no-disturb mode both locally and on the server, opens the service terms and feedback screens,
 * and logs the user out after a confirm dialog. initLayout must run before the other init methods,
 * because they use the views it looks up. The handler built in initListener is the one that
 * initData's switch listener hands to HdNetManager. Server replies reach that handler as
 * ResponseVO messages, and each branch saves the returned session id and token when the reply is
 * OK, before acting on it.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.solridor.R;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.database.AppDataCleaner;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.widget.dialog.ConfirmDialogListener;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.umeng.message.PushAgent;

/**
 * 设置页面
 * 
 */
public class SettingActivity extends BaseActivity
{
	private SettingActivity activity;
	/**
	 * Last measured cache size. 0.0 means there is nothing to clear, and a successful clear resets
	 * it to 0.0, so a second tap only shows the no-cache toast.
	 */
	private double cacheSize = 0.0;
	private TextView logoutButton, cacheText;
	private ToggleButton pushSwitch;
	/**
	 * Built on the first logout tap and reused afterwards, so its confirm listener is attached
	 * only once.
	 */
	private ConfirmDialog logoutDialog;
	PushAgent pushAgent;

	@Override
	public void initLayout()
	{
		setContentView(R.layout.activity_setting);
		context = this;
		activity = this;
		pushSwitch = (ToggleButton) findViewById(R.id.push_switch);
		logoutButton = (TextView) findViewById(R.id.logout);
		cacheText = (TextView) findViewById(R.id.cache_num);
		pushAgent = PushAgent.getInstance(this);
	}
	
	@Override
	public void initView()
	{
		cacheSize = HdUtils.getCacheSize(context);
		// Sizes above 50 show a fixed "more than 50M" label. Otherwise the raw double is shown:
		// 12.5 gives "12.5M" and 0.0 gives "0.0M".
		if(cacheSize > 50)
		{
			cacheText.setText("大于50M");
		} else
		{
			cacheText.setText(cacheSize + "M");
		}
	}

	@Override
	public void initListener()
	{
		handler = new Handler()
		{
			@Override
			public void dispatchMessage(Message msg) 
			{
				super.dispatchMessage(msg);
				// Each branch casts msg.obj to ResponseVO. A wrong type or a JSON parse failure is
				// caught, and the branch's own failure text is shown instead.
				switch(msg.what)
				{
				// On an OK reply this branch stores the new session, broadcasts the login change,
				// closes the main screen and restarts HdMainActivity with FLAG 0, then finishes. A
				// non-OK reply shows its raw content.
				case 1035:
					try
					{
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String content = responseVO.getContent();
						if(responseVO.isOk())
						{
							HdRpBasic respObj = JSON.parseObject(content, HdRpBasic.class);
							CommonUtils.saveST(context, respObj.getSessionId(), respObj.getToken());
							Intent intent = new Intent("cn.solridor.loginchange");
							context.sendBroadcast(intent);
							HdUtils.closeMain();	// finish掉主页面
							startActivity(new Intent(context, HdMainActivity.class).putExtra("FLAG", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
							showLoadingBlocking("退出成功");
							finish();
						}else
						{
							showLoadingNonBlocking(content);
						}
					}catch(Exception e)
					{
						showLoadingNonBlocking("退出失败");
						e.printStackTrace();
					}
					break;
				case 1056:
					try
					{
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String content = responseVO.getContent();
						if(responseVO.isOk())
						{
							HdRpBasic respObj = JSON.parseObject(content, HdRpBasic.class);
							CommonUtils.saveST(context, respObj.getSessionId(), respObj.getToken());
							// An OK transport reply can still carry an error code. 50001, 50002
							// and 50003 get fixed messages, other codes show the raw content, and
							// an empty code shows nothing.
							if(CommonUtils.isResponseOK(respObj))
							{
								showLoadingBlocking("关闭免打扰成功");
							}else
							{
								String errno = respObj.getError_code();
								if(!TextUtils.isEmpty(errno))
								{
									// A non-numeric code throws NumberFormatException here, and
									// the catch turns it into the failure message.
									int code = Integer.parseInt(errno);
									if(code == 50001)
									{
										showLoadingNonBlocking("字段不完整");
										
									}else if(code == 50002)
									{
										showLoadingNonBlocking("不要频繁访问");
									}else if(code == 50003)
									{
										showLoadingNonBlocking("你没有权限操作");
									}else
										showLoadingNonBlocking(content);
								}
							}
						}else
						{
							showLoadingNonBlocking(content);
						}
					}catch(Exception e)
					{
						showLoadingNonBlocking("关闭免打扰失败");
						e.printStackTrace();
					}
					break;
				// Same handling as the branch above, with the messages for enabling no-disturb.
				case 1055:
					try
					{
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String content = responseVO.getContent();
						if(responseVO.isOk())
						{
							HdRpBasic respObj = JSON.parseObject(content, HdRpBasic.class);
							CommonUtils.saveST(context, respObj.getSessionId(), respObj.getToken());
							if(CommonUtils.isResponseOK(respObj))
							{
								showLoadingBlocking("开启免打扰成功");
							}else
							{
								String errno = respObj.getError_code();
								if(!TextUtils.isEmpty(errno))
								{
									int code = Integer.parseInt(errno);
									if(code == 50001)
									{
										showLoadingNonBlocking("字段不完整");
										
									}else if(code == 50002)
									{
										showLoadingNonBlocking("不要频繁访问");
									}else if(code == 50003)
									{
										showLoadingNonBlocking("你没有权限操作");
									}else
										showLoadingNonBlocking(content);
								}
							}
						}else
						{
							showLoadingNonBlocking(content);
						}
					}catch(Exception e)
					{
						showLoadingNonBlocking("开启免打扰失败");
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}

	@Override
	public void initData()
	{
		findViewById(R.id.go_back).setOnClickListener(this);
		findViewById(R.id.opera1).setOnClickListener(this);
		findViewById(R.id.opera2).setOnClickListener(this);
		findViewById(R.id.opera3).setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		// The stored value is restored before the listener is attached, so restoring it sends no
		// request. When nothing is stored yet, the default is true, so no-disturb starts enabled.
		boolean isOpened = SPUtils.getBoolean(context, "open_push", true);
		pushSwitch.setChecked(isOpened);
		pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				// Enabling stores the flag and sets the local window before sending the request.
				// Disabling sends the request first and stores false last. The switch and the
				// stored flag keep their new state whatever the server replies, and the reply only
				// shows a message.
				if(isChecked)
				{
					SPUtils.putBoolean(context, "open_push", true);
					// PushAgent takes start hour, start minute, end hour and end minute, so this
					// sets a quiet window from 22:00 to 08:00. The disabling branch passes 0 for
					// all four.
					pushAgent.setNoDisturbMode(22, 0, 8, 0);
					onMessage(context, "开启免打扰中");
					// The reply comes back to the handler built in initListener.
					HdNetManager.openPush(context, handler);
				}else
				{
					onMessage(context, "关闭免打扰中");
					HdNetManager.closePush(context, handler);
					pushAgent.setNoDisturbMode(0, 0, 0, 0);
					SPUtils.putBoolean(context, "open_push", false);
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.go_back:
			finish();
			break;
		case R.id.opera1:
			// Skips deletion when the last measurement, or a previous successful clear, left the
			// size at 0.0.
			if(cacheSize == 0.0)
			{
				showProgressToast(context, R.drawable.icon_toast_det, "暂无缓存");
				return;
			}
			onMessage(context, "清除中...");
			boolean isDeleted = HdUtils.deleteCache(context);
			if(isDeleted)
			{
				cacheSize = 0.0;
				cacheText.setText("暂无缓存");
				showLoadingBlocking("清除成功");
			}else
				showLoadingNonBlocking("清除失败");
			break;
		case R.id.opera2:
			startActivity(new Intent(context, WebActivity.class).putExtra("URL", "http://www.service-terms.example/other/service.html").putExtra("TITLE", "服务声明"));
			break;
		case R.id.opera3:
			startActivity(new Intent(context, FeedbackActivity.class));
			break;
		case R.id.logout:
			if(logoutDialog == null)
			{
				logoutDialog = new ConfirmDialog(context, "温馨提示", "您确认退出当前账户吗");
				logoutDialog.setConfirmListener(new ConfirmDialogListener()
				{
					
					@Override
					public void onClick(ConfirmDialog dialog)
					{
						try
						{
							onMessage(context, "退出中...");
							// The UI messages inside this callback go through runOnUiThread, so
							// they run on the main thread whichever thread calls the callback.
							MyApp.instance.registerCallback(new EMCallBack()
							{
								
								@Override
								public void onSuccess()
								{

									// Clears local login data and the stored push entities and
									// announces the change by broadcast. It then replaces the main
									// screen with a fresh HdMainActivity before this screen
									// finishes.
									HdUtils.logoutOperate(context);
									AppDataCleaner.deletePushEntities(context);
									Intent intent = new Intent("cn.solridor.takPool.change");
									context.sendBroadcast(intent);
									HdUtils.closeMain();	// finish掉主页面
									startActivity(new Intent(context, HdMainActivity.class).putExtra("FLAG", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
									runOnUiThread(new Runnable()
									{
										
										@Override
										public void run()
										{
											showLoadingBlocking("退出成功");
										}
									});
									finish();
								}
								
								@Override
								public void onProgress(int progress, String status)
								{
									
								}
								
								@Override
								public void onError(int code, String message)
								{
									runOnUiThread(new Runnable()
									{
										
										@Override
										public void run()
										{
											showLoadingNonBlocking("退出失败");
										}
									});
								}
							});
						}catch(Exception e)
						{
							e.printStackTrace();
						}
						// The dialog closes right after the callback is registered, without
						// waiting for logout to finish. onError reports the failure.
						dialog.dismiss();
					}
				});
			}
			// Positioned on every show, including when the existing dialog is reused.
			CommonUtils.setMiddleDialog(logoutDialog);
			logoutDialog.show();
			break;
		}
	}

}
