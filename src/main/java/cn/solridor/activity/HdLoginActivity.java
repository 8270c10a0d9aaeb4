/*
 * Runs the login screen, which offers three ways to sign in: phone plus SMS code, phone plus
 * password, and WeChat authorization through HdNetManager.authWeixin. Clicks in onClick start
 * network calls that receive the shared handler, and the handler built in initListener routes each
 * reply by its message code. The fields phone, password, weixinModel and the flags isWeixinAuthed,
 * isNewPerson and needUpdateProfile carry state between a click and the later replies. A reply
 * either loads the profile and then logs into EMChatManager through HdEMCallBack, or opens
 * PersonInfoActivity. Both paths end with result 200 and finish().
 */
package cn.solridor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.activity.mine.PersonInfoActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.WeixinModel;
import cn.solridor.net.AuthWeixinCallBack;
import cn.solridor.net.HdCallBack;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqSignup;
import cn.solridor.net.bean.request.HdRqWeixin;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpCheckWeixin;
import cn.solridor.net.bean.response.HdRpCheckWeixines;
import cn.solridor.net.bean.response.HdRpGetCode;
import cn.solridor.net.bean.response.HdRpGetCodes;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;
import cn.solridor.utils.share.UmengUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.umeng.message.PushAgent;

/**
 * 登录界面
 */
public class HdLoginActivity extends BaseActivity {
	private EditText phoneInput, passwordInput;// 用户名密码输入框
	TextView getCodeButton;
	EditText codeInput;
	LinearLayout localLoginLayout, codeLoginLayout;
	RelativeLayout weixinLayout;
    /**
     * Set to true just before SmsCountdownTask starts, so the countdown can see that a count is
     * running.
     */
    protected boolean isCounting = false;
    HdLoginActivity activity;
    int countdown=60;
    Handler countdownHandler=new Handler();
    /**
     * Holds the WeChat profile after authorization succeeds. It stays null for phone-only logins
     * and is still passed as "VO" to PersonInfoActivity in that case.
     */
    WeixinModel weixinModel=null;
    PushAgent pushAgent;
    /**
     * The phone number that the async replies use. The get-code click, the login click and a
     * WeChat-bound mobile number from reply 1045 all overwrite it, so the last of these wins.
     */
    String phone="",password="";
    /**
     * Starts as true, and every branch shown only assigns true again. So after WeChat
     * authorization, a password login always takes the signup path.
     */
    boolean isNewPerson=true;
    /**
     * Once set to true it is never reset, so every later 1003 reply in this activity also takes
     * the profile-fetch branch.
     */
    boolean needUpdateProfile = false;
    /**
     * Set by a successful WeChat authorization. It is set back to false when reply 1045 reports
     * that the WeChat account already has a bound mobile.
     */
    boolean isWeixinAuthed=false;
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_loginlayout);
		// context and activity both point to this activity. The anonymous handler and callbacks
		// below use them instead of an outer-class this.
		context = this;
		activity=this;
		phoneInput = (EditText) findViewById(R.id.login_phone);
		passwordInput = (EditText) findViewById(R.id.login_password);
		codeInput=(EditText)findViewById(R.id.login_auth_code);
		getCodeButton = (TextView) findViewById(R.id.login_getcode_bt);
		titleView=(TextView)findViewById(R.id.title_middle_tv);
		weixinLayout=(RelativeLayout)findViewById(R.id.weixin_login_btn);
		localLoginLayout=(LinearLayout)findViewById(R.id.login_by_password_layout);
		codeLoginLayout=(LinearLayout)findViewById(R.id.login_by_code_layout);
		// The push agent is kept so HdEMCallBack.onSuccess can start and enable push once the chat
		// login succeeds.
		pushAgent = PushAgent.getInstance(this);
		titleView.setText("登录");
	
	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
		// The handler is created here, not in initLayout. Any click that passes handler to
		// HdNetManager needs this method to have run first.
		handler=new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				// Handles the reply to the SMS-code request. It records the chat-account and
				// person state, then only shows a confirmation. It does not continue the login.
				case 1002:
					try {
						ResponseVO vo=(ResponseVO)msg.obj;
						String content=vo.getContent();
						if (vo.isOk()) {
							HdRpGetCodes rp=JSON.parseObject(content, HdRpGetCodes.class);
							// Session id and token are saved before the response check, so they
							// are stored even when the server reports an error code.
							CommonUtils.saveST(context, rp.getSessionId(), rp.getToken());
							if(CommonUtils.isResponseOK(rp)){
								HdRpGetCode data=rp.getData();
								String hxbinding=data.getHxbinding();
								String state=data.getState();
								// hxbinding "0" registers a chat account for the current phone
								// with the password from HdUtils.getHxpwd. The outcome is stored
								// in "has_regester_hx". Any other non-empty value marks the
								// account as already registered.
								if(!TextUtils.isEmpty(hxbinding)){
									if(hxbinding.equals("0")){
										String hx_phone=phone;
										HdNetManager.regesterHx(activity, hx_phone, HdUtils.getHxpwd(context, hx_phone), new HdCallBack() {
											
											@Override
											public void success(String result) {
												SPUtils.putBoolean(context, "has_regester_hx", true);
											}
											
											@Override
											public void fail() {
												SPUtils.putBoolean(context, "has_regester_hx",false);
											}
										});
									}else{
										SPUtils.putBoolean(context, "has_regester_hx", true);
									}
								}
								// The state string is stored as-is under "_person_state". Here "3"
								// sets needUpdateProfile and "1" sets isNewPerson.
								if(!TextUtils.isEmpty(state)){
									SPUtils.putString(context, "_person_state", state);
									if(state.equals("3")){
										needUpdateProfile=true;
									}else if(state.equals("1")){
										isNewPerson=true;
									}
								}
								showLoadingBlocking("发送验证码成功");
							}else{
								// A non-numeric error code makes parseInt throw, and the catch
								// below shows the generic failure text. An empty error code shows
								// nothing at all.
								String codeStr=rp.getError_code();
								if(!TextUtils.isEmpty(codeStr)){
									int mError_Code=Integer.parseInt(codeStr);
									if(mError_Code==50001){
										showLoadingNonBlocking("验证码发送失败");
									}else if(mError_Code==50002){
										showLoadingNonBlocking("多次发送");
									}else{
										showLoadingNonBlocking(content);
									}
								}
							}
						}else{
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("获取失败,稍后再试");
						e.printStackTrace();
					}
					break;
				// Handles the reply to the code or password login. It does the same chat-account
				// and state bookkeeping as case 1002, then chooses the next step.
				case 1003:
					try {
						ResponseVO vo=(ResponseVO)msg.obj;
						String content=vo.getContent();
						if (vo.isOk()) {
							HdRpGetCodes rp=JSON.parseObject(content, HdRpGetCodes.class);
							CommonUtils.saveST(context, rp.getSessionId(), rp.getToken());
							if(CommonUtils.isResponseOK(rp)){
								HdRpGetCode data=rp.getData();
								String hxbinding=data.getHxbinding();//是否有环信账号，,1=是 0= 否
								String state=data.getState();//1=新用户，3=不需要跳转个人信息界面，但需要更新本地信息
								if(!TextUtils.isEmpty(hxbinding)){
									if(hxbinding.equals("0")){//未注册
										String hx_phone=phone;
										HdNetManager.regesterHx(activity, hx_phone, HdUtils.getHxpwd(context, hx_phone), new HdCallBack() {
											
											@Override
											public void success(String result) {
												SPUtils.putBoolean(context, "has_regester_hx", true);
											}
											
											@Override
											public void fail() {
												SPUtils.putBoolean(context, "has_regester_hx",false);
											}
										});
									}else{
										SPUtils.putBoolean(context, "has_regester_hx", true);
									}
								}
								if(!TextUtils.isEmpty(state)){
									SPUtils.putString(context, "_person_state", state);
									if(state.equals("3")){
										needUpdateProfile=true;
									}else if(state.equals("1")){
										isNewPerson=true;
									}
								}
								// State "3" from this or an earlier reply fetches the existing
								// profile, and that reply feeds the chat login. Otherwise the user
								// goes to PersonInfoActivity with request code 520, which
								// onActivityResult watches.
								if(needUpdateProfile){
									HdNetManager.getPersonProfile(context, handler, phone);
								}else{
									Intent intent=new Intent(context, PersonInfoActivity.class);
									intent.putExtra("PHONE", phone);
									intent.putExtra("VO", weixinModel);
									startActivityForResult(intent, 520);
								}
							}else{
								String codeStr=rp.getError_code();
								if(!TextUtils.isEmpty(codeStr)){
									int mError_Code=Integer.parseInt(codeStr);
									if(mError_Code==50001){
										showLoadingNonBlocking("验证码不匹配");
									}else if(mError_Code==50002){
										showLoadingNonBlocking("频繁登录");
									}else if(mError_Code==50003){
										showLoadingNonBlocking("验证码过期");
									}else if(mError_Code==50005){
										showLoadingNonBlocking("发送验证码失败");
									}
									else{
										showLoadingNonBlocking(content);
									}
								}
							}
						}else{
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("登录失败,稍后再试");
						e.printStackTrace();
					}
					break;
				// On success this branch immediately calls localLogin with the saved phone and
				// password and the trimmed code field. Sending the signup data and logging in
				// happen one after the other.
				case 1004:
					try {
						ResponseVO vo=(ResponseVO)msg.obj;
						String content=vo.getContent();
						if (vo.isOk()) {
							HdRpBasic rp=JSON.parseObject(content, HdRpBasic.class);
							CommonUtils.saveST(context, rp.getSessionId(), rp.getToken());
							if(CommonUtils.isResponseOK(rp)){
								HdNetManager.localLogin(context, handler, phone, password, codeInput.getText().toString().trim());
							}else{
								String codeStr=rp.getError_code();
								if(!TextUtils.isEmpty(codeStr)){
									int mError_Code=Integer.parseInt(codeStr);
									if(mError_Code==50001){
										showLoadingNonBlocking("缺少参数");
									}else if(mError_Code==50002){
										showLoadingNonBlocking("频繁提交");
									}else if(mError_Code==50003){
										showLoadingNonBlocking("重复提交");
									}else if(mError_Code==50004){
										showLoadingNonBlocking("第三方登录失败");
									}
									else{
										showLoadingNonBlocking(content);
									}
								}
							}
						}else{
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("提交失败");
						e.printStackTrace();
					}
					break;
				// Handles the profile reply. The mobile number and chat password from userInfo are
				// used to log into EMChatManager, and the rest of the flow continues in
				// HdEMCallBack.
				case 1005:
					try {
						ResponseVO vo=(ResponseVO)msg.obj;
						String content=vo.getContent();
						if (vo.isOk()) {
							HdRpProfile rp=JSON.parseObject(content, HdRpProfile.class);
							CommonUtils.saveST(context, rp.getSessionId(), rp.getToken());
							if(CommonUtils.isResponseOK(rp)){
								HdRpProfilePerson data=rp.getData();
								HdRpPersonUserInfo userInfo=data.getUserInfo();
								String username=userInfo.getMobile();
								userInfo.getUid();
								// The whole profile object goes to the callback, so
								// HdUtils.loginOperate can persist it once the chat login
								// succeeds.
								EMChatManager.getInstance().login(username,userInfo.getHxpwd(),new HdEMCallBack(data));
							}else{
								String codeStr=rp.getError_code();
								if(!TextUtils.isEmpty(codeStr)){
									int mError_Code=Integer.parseInt(codeStr);
									if(mError_Code==50002){
										showLoadingNonBlocking("频繁登录");
									}else{
										showLoadingNonBlocking(content);
									}
								}
							}
						}else{
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("登录失败");
						e.printStackTrace();
					}
					break;
				// Handles the WeChat check reply. A non-empty mobile means the WeChat account is
				// already bound to that phone number.
				case 1045:
					try {
						ResponseVO vo=(ResponseVO)msg.obj;
						String content=vo.getContent();
						if (vo.isOk()) {
							HdRpCheckWeixines rp=JSON.parseObject(content, HdRpCheckWeixines.class);
							CommonUtils.saveST(context, rp.getSessionId(), rp.getToken());
							if(CommonUtils.isResponseOK(rp)){
								HdRpCheckWeixin data=rp.getData();
								String mobile=data.getMobile();//该微信已绑定的手机号,如果为空表示未绑定
								String state=data.getState();//1=新用户，3=需要更新本地信息
								if(!TextUtils.isEmpty(mobile)){
									showLoadingBlocking("微信验证完成");
									phone=mobile;
									isWeixinAuthed=false;//已绑定手机号：按手机号登录，不再注册
									if(!TextUtils.isEmpty(state)){
										// The state here is parsed to an int and stored under
										// phone+"_person_state". Cases 1002 and 1003 store a
										// string under a fixed key instead. A non-numeric state
										// falls into the catch and shows "微信验证失败".
										int stateInt=Integer.parseInt(state);
										SPUtils.putInt(context, phone+"_person_state", stateInt);
										if(stateInt==3){
											needUpdateProfile=true;
											// A bound account whose state is 3 skips the password
											// step and loads the profile right away, with a
											// loading dialog.
											loadPersonProfile("更新数据中...");
										}else if(stateInt==1){
											isNewPerson=true;
										}
									}
								}else{
									// An unbound WeChat account only shows completion. The user
									// must then enter a phone and password, and that login
									// triggers signup.
									showLoadingBlocking("微信验证完成");
								}
							}else{
								String codeStr=rp.getError_code();
								if(!TextUtils.isEmpty(codeStr)){
									int mError_Code=Integer.parseInt(codeStr);
									if(mError_Code==50001){
										showLoadingNonBlocking("缺少参数");
									}else if(mError_Code==50002){
										showLoadingNonBlocking("频繁提交");
									}else if(mError_Code==50003){
										showLoadingBlocking("微信验证完成");
									}else{
										showLoadingNonBlocking(content);
									}
								}
							}
						}else{
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("微信验证失败");
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		};
		
	}

	/**
	 * Only these views get click listeners. codeLoginLayout has none, so its taps never reach
	 * onClick.
	 */
	@Override
	public void initData() {
		findViewById(R.id.login_by_password_layout).setOnClickListener(this);
		findViewById(R.id.weixin_login_btn).setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.btn_login_login).setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}
	/**
	 * Shows a loading dialog before fetching the profile for the current phone. The reply arrives
	 * as case 1005.
	 */
	private void loadPersonProfile(String loadingContent) {
		showLoadingDialog(context, loadingContent);
		HdNetManager.getPersonProfile(context, handler, phone);
	}
	
	/**
	 * Request 520 is the PersonInfoActivity launch from case 1003. Result 200 from there is passed
	 * on to this activity's caller, and the screen closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==520&&resultCode==200){
			setResult(200);
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		String mPhone, mPassword;
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.login_getcode_bt:
			mPhone=phoneInput.getText().toString();
			// The phone field is copied into phone only when CommonUtils.checkPhone passes and the
			// network is up. After that, the button stays unclickable until something re-enables
			// it.
			if(CommonUtils.checkPhone(context, mPhone)){
				if(CommonUtils.isNetWorkConnected(context)){
					phone=mPhone;
					getCodeButton.setClickable(false);
					showLoadingDialog(context, "获取验证码中...");
					HdNetManager.getCode(context, handler, mPhone);
					isCounting=true;
					// The countdown runs on its own thread with a reference to this activity. It
					// is started at the same time as the code request, not after the reply.
					new Thread(new SmsCountdownTask(this)).start();
				}else{
					showProgressToast(context, R.drawable.yes, getResources().getString(R.string.no_net));
				}
			}
			break;
		case R.id.btn_login_login:
			mPassword=passwordInput.getText().toString();
			phone=phoneInput.getText().toString();
			// The empty-password check runs before the phone check, so a blank password is
			// reported even when the phone is also invalid.
			if(TextUtils.isEmpty(mPassword)){
				showProgressToast(context, R.drawable.yes, getResources().getString(R.string.no_input_password));
				return;
			}
			if(CommonUtils.checkPhone(context, phone)){
				// Passwords shorter than 4 characters are rejected, for example "123" has length
				// 3. Only then is the value copied into the password field.
				if(mPassword.length()<4){
					showProgressToast(context, R.drawable.yes, getResources().getString(R.string.weixin_password_is_not_good));
					return;
				}else{
					password=mPassword;
					if(isWeixinAuthed){//微信已授权
						if(isNewPerson){
							// A WeChat-authorized new user is registered first. The signup uses
							// the WeChat profile, the typed phone, type "weixin" and today's date
							// as birthday, and case 1004 then performs the login.
							HdRqSignup signup=HdUtils.transWeixinModel2Signup(weixinModel);
							signup.setMobile(phone);
							signup.setType("weixin");
							signup.setBirthday(CommonUtils.getTodayDate());
							HdNetManager.signUp(context, handler,signup);
							return;
						}
						// This login call shows no loading dialog, unlike the plain password path
						// below it.
						HdNetManager.localLogin(context, handler, phone, password, codeInput.getText().toString().trim());
					}else{
						showLoadingDialog(context, "登录中...");
						HdNetManager.localLogin(context, handler, phone, password, codeInput.getText().toString().trim());
					}
				}
			}
			break;
		// Requires the WeChat client to be installed. Without it, only a toast is shown.
		case R.id.weixin_login_btn:
			if(UmengUtil.isWXInstall(this)){//安装了微信
				showLoadingDialog(context, "申请授权中...");
				HdNetManager.authWeixin(context, new AuthWeixinCallBack() {
					
					@Override
					public void success(WeixinModel weixinModel) {
						// After authorization all three login layouts are hidden. The stored
						// model's unionid is then sent to the server check, and the answer comes
						// back as case 1045.
						localLoginLayout.setVisibility(View.GONE);
						codeLoginLayout.setVisibility(View.GONE);
						weixinLayout.setVisibility(View.GONE);
						activity.weixinModel=weixinModel;
						isWeixinAuthed=true;
						showLoadingDialog(context, "授权验证中...");
						HdRqWeixin mWeixin=new HdRqWeixin(activity.weixinModel.getUnionid());
						HdNetManager.weixinCheck(context, handler, mWeixin);
					}
					
					@Override
					public void fail(String content) {
						showLoadingNonBlocking(content);
					}
				});
			}else{
				showProgressToast(context, R.drawable.yes, "请安装微信客户端");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Receives the result of EMChatManager.login for the profile loaded in case 1005. It keeps
	 * that profile so it can be saved once the chat login succeeds.
	 */
	class HdEMCallBack implements EMCallBack{
		HdRpProfilePerson data;
		public HdEMCallBack(HdRpProfilePerson data) {
			this.data=data;
		}
		/**
		 * On success it loads local conversations, starts push, saves the profile and broadcasts
		 * "cn.solridor.loginchange". Dialog work goes through runOnUiThread, then the activity
		 * returns 200 and closes.
		 */
		@Override
		public void onSuccess() {
			try {
				// 加载所有本地会话
				EMChatManager.getInstance().loadAllConversations();
				pushAgent.onAppStart();
				pushAgent.enable();
				HdUtils.loginOperate(context, data);
				Intent intent=new Intent("cn.solridor.loginchange");
				context.sendBroadcast(intent);
				runOnUiThread(new Runnable() {
                    public void run() {
						activity.showLoadingBlocking("登录成功");
                    }
                });
				setResult(200);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						MyApp.instance.registerCallback(null);
						activity.showLoadingNonBlocking("登录失败");
						Toast.makeText(activity.getApplicationContext(), R.string.Login_failed, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		@Override
		public void onProgress(int progress, String status) {
			
		}
		/**
		 * A failed chat login leaves the activity open and shows the SDK message with its error
		 * code on the UI thread.
		 */
		@Override
		public void onError(final int code, final String message) {
			runOnUiThread(new Runnable() {
                public void run() {
					activity.showLoadingBlocking(message+"错误码:"+code);
                }
            });
		}
	}
}
