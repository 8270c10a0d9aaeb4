/*
 * Collects a new user's profile (nickname, sex, city, birthday, avatar) after registration and
 * submits it, then signs the user into the EMChatManager chat service and finishes. initView seeds
 * the request bean from the intent's phone and WeixinModel extras, and the pickers and radio group
 * then edit it. The next button starts a chain of asynchronous steps that all report back to the
 * SubmitHandler. If a new local picture was chosen, the chain is upload token (1008), picture
 * upload (1060), profile submit (1006), profile fetch (1005), chat login. Otherwise it starts
 * directly at the profile submit. Small static runnables carry UI work from the chat callbacks
 * back onto the main thread.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.solridor.R;
import cn.solridor.activity.task.CityListActivity;
import cn.solridor.activity.task.MultiPicOneActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.City;
import cn.solridor.model.WeixinModel;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqFillPersonInfo;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.net.bean.response.HdRpUuid;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.LxQiniuUploadUtils;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.datepicker.BirthdayDatePicker;
import cn.solridor.widget.datepicker.DatePickListener;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.umeng.message.PushAgent;

/**
 * Screen for the profile form, which also acts as the DatePickListener for its own birthday
 * dialog.
 */
public class PersonInfoActivity extends BaseActivity implements DatePickListener {

    private EditText nickInput;
    TextView cityText;
    private TextView birthdayText;
    private TextView avatarTip;
    private RoundImageView avatarView;
    private RadioGroup sexGroup;
    private RadioButton manButton, womanButton;
    private BirthdayDatePicker datePickerDialog;

    private WeixinModel weixinModel;
    /**
     * This default is replaced in initView by the bean built from the WeixinModel, so every later
     * edit must go to the field, not to a captured copy.
     */
    HdRqFillPersonInfo personInfo = new HdRqFillPersonInfo();

    LocationClient locationClient;
    String locatedCity;
    double latitude;
    double longitude;

    private PersonLocationListener locationListener = new PersonLocationListener(this);
    /**
     * Holds "man" or "women", kept in step with the radio group, and copied into personInfo only
     * when the user presses next.
     */
    String sex = "man";
    /**
     * Becomes true once a usable avatar exists, either a URL from the model or a picture returned
     * by the picker; the submit is refused while it is false.
     */
    private boolean avatarSelected = false;
    /**
     * Empty means there is no new local file to upload; onClick uses this to choose between
     * submitting at once and fetching an upload token first.
     */
    String avatarPath = "";
    /**
     * Used both as the profile mobile and as the prefix of the shared-preference key written after
     * a successful submit.
     */
    String phone = "";
    PushAgent pushAgent;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_person_info);
        context = this;
        SDKInitializer.initialize(this.getApplicationContext());
        nickInput = (EditText) findViewById(R.id.activity_person_info_nick);
        cityText = (TextView) findViewById(R.id.activity_person_info_city);
        birthdayText = (TextView) findViewById(R.id.activity_person_info_birthday);
        avatarTip = (TextView) findViewById(R.id.activity_person_info_avatar);
        avatarView = (RoundImageView) findViewById(R.id.activity_person_info_avatar_view);
        manButton = (RadioButton) findViewById(R.id.rb_boy);
        womanButton = (RadioButton) findViewById(R.id.rb_girl);
        sexGroup = (RadioGroup) findViewById(R.id.activity_person_info_sex_group);
        pushAgent = PushAgent.getInstance(this);
    }

    @Override
    public void onDateSet(String date) {
        // The trimmed date is stored in the bean and shown on screen, so both always hold the same
        // text.
        personInfo.setBirthday(date.trim());
        birthdayText.setText(date.trim());
    }

    @Override
    public void initView() {
        try {
            Intent intent = getIntent();
            // The whole body sits in one try block, so any failure leaves the remaining steps,
            // including the location client setup, undone.
            phone = intent.getStringExtra("PHONE");
            weixinModel = (WeixinModel) intent.getSerializableExtra("VO");
            personInfo = HdUtils.transWeixinModel2FillPersonInfo(weixinModel);
            // Birthday always starts as today's date, whatever the model held, and the date picker
            // overwrites it later.
            personInfo.setBirthday(CommonUtils.getTodayDate());
            if (TextUtils.isEmpty(personInfo.getSex())) {
                personInfo.setSex("man");
            }
            // When the model has no city, the city saved under "hd_city" is used, with a fixed
            // fallback when nothing is saved.
            if (TextUtils.isEmpty(personInfo.getCity())) {
                String city = SPUtils.getString(context, "hd_city", "北京");
                personInfo.setCity(city);
            }
            personInfo.setMobile(phone);
            String token = SPUtils.getString(context, "device_token", "");
            personInfo.setDeviceToken(token);
            // The chat password is derived from the phone here and sent with the profile, and
            // CreateChatAccountTask uses the same value later.
            personInfo.setHxpwd(HdUtils.getHxpwd(context, phone)); // 环信密码
            personInfo.setLocation(HdUtils.getLocation(context));

            birthdayText.setText(personInfo.getBirthday());
            String nick = personInfo.getNick();
            if (!TextUtils.isEmpty(nick)) {
                nickInput.setText(nick);
                nickInput.setSelection(nick.length());
            }
            cityText.setText(personInfo.getCity());
            // Any sex value other than "man" checks the second button and maps to "women"; for
            // example "woman" ends up stored as "women".
            manButton.setChecked(personInfo.getSex().equals("man"));
            womanButton.setChecked(!personInfo.getSex().equals("man"));
            sex = personInfo.getSex().equals("man") ? "man" : "women";

            if (!TextUtils.isEmpty(personInfo.getAvatar())) {
                avatarSelected = true;
                HdUtils.setHeadUrl(context, personInfo.getAvatar(), avatarView);
                avatarTip.setVisibility(View.GONE);
            } else {
                // The "default" value keeps the bean non-empty, but avatarSelected stays false, so
                // the user still has to pick a picture before submitting.
                personInfo.setAvatar("default");
            }

            // The client is only configured here; onResume starts it and onPause and onDestroy
            // stop it.
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(locationListener);
            locationClient.setLocOption(CommonUtils.getOption());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Assigns the inherited handler field; every network call below posts its result to this
        // handler.
        handler = new SubmitHandler(this);
    }

    @Override
    public void initData() {
        findViewById(R.id.activity_person_info_next).setOnClickListener(this);
        findViewById(R.id.activity_person_info_city_layout).setOnClickListener(this);
        findViewById(R.id.activity_person_info_birthday_layout).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        sexGroup.setOnCheckedChangeListener(new SexCheckListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 505 pairs with the CityListActivity launch in onClick, and result code
            // 200 is the success value that screen returns.
            case 505:
                if (resultCode == 200) {
                    City city = (City) data.getSerializableExtra("CITY");
                    cityText.setText(city.getName());
                    personInfo.setCity(city.getName());
                }
                break;
            // Request code 524 pairs with the picture picker; its "VALUE" extra is a file path
            // that is both shown in the view and kept for the later upload.
            case 524: {
                if (resultCode == 200) {
                    avatarTip.setVisibility(View.GONE);
                    avatarPath = data.getStringExtra("VALUE");
                    // Setting avatarPath here is what sends the next submit through the
                    // upload-token branch.
                    avatarView.setImageDrawable(Drawable.createFromPath(avatarPath));
                    avatarSelected = true;
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.activity_person_info_avatar_view:
                startActivityForResult(new Intent(context, MultiPicOneActivity.class).putExtra("FLAG", 0), 524);
                break;
            case R.id.activity_person_info_next: {
                // The nickname is trimmed first, so a name made only of spaces fails the empty
                // check.
                String nick = nickInput.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    showProgressToast(context, R.drawable.close, "昵称不能为空哦");
                    return;
                }
                if (!avatarSelected) {
                    showProgressToast(context, R.drawable.close, "给自己先选个头像照吧");
                    return;
                }
                personInfo.setNick(nick);
                personInfo.setSex(sex);
                onMessage(context, "提交资料中...");

                // With no local file the avatar is already a URL or value in personInfo, so the
                // profile goes straight out; otherwise the token reply (1008) starts the upload.
                if (TextUtils.isEmpty(avatarPath)) {// 提交资料
                    HdNetManager.fillPersonData(context, handler, personInfo);
                } else {// 获取token,并上传图片
                    HdNetManager.getUuId(context, handler);
                }
            }
            break;
            case R.id.activity_person_info_city_layout:
                startActivityForResult(new Intent(context, CityListActivity.class), 505);
                break;
            case R.id.activity_person_info_birthday_layout:
                // The dialog is built once and reused, so the picker listener is set only on first
                // creation.
                if (datePickerDialog == null) {
                    datePickerDialog = BirthdayDatePicker.newInstance(this);
                    datePickerDialog.setDatePickListener(this);
                }
                CommonUtils.setBottomDialog(datePickerDialog);
                datePickerDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and ignored, so the user cannot leave this screen with the
        // back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (locationClient != null) {
            locationClient.start();
        }
        super.onResume();
    }

    /**
     * Static class holding an explicit activity reference. Every message case reads the activity's
     * fields, phone, personInfo and avatarPath, when the message arrives, not when the request was
     * sent.
     */
    static class SubmitHandler extends Handler {
        final PersonInfoActivity activity;

        SubmitHandler(PersonInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void dispatchMessage(Message message) {
            // Calling super first still runs any message callback or handleMessage before the
            // switch below.
            super.dispatchMessage(message);
            switch (message.what) {
                case 1005: // 个人资料返回, 登录环信
                    try {
                        ResponseVO vo = (ResponseVO) message.obj;
                        String resultData = vo.getContent();
                        if (vo.isOk()) {
                            HdRpProfile rpProfile = JSON.parseObject(resultData, HdRpProfile.class);
                            // Session id and token are saved before the status check, so they are
                            // stored even when the server reports an error.
                            CommonUtils.saveST(activity.context, rpProfile.getSessionId(), rpProfile.getToken());
                            if (CommonUtils.isResponseOK(rpProfile)) {

                                HdRpProfilePerson profilePerson = rpProfile.getData();
                                HdRpPersonUserInfo userInfo = profilePerson.getUserInfo();
                                String mobile = userInfo.getMobile();
                                userInfo.getUid();
                                // Login uses the mobile and chat password from the returned
                                // profile, and ChatLoginCallback receives the profile for the
                                // post-login setup.
                                EMChatManager.getInstance().login(mobile, userInfo.getHxpwd(), new ChatLoginCallback(this, profilePerson));
                            } else { //request fail
                                String error_code = rpProfile.getError_code();
                                if (!TextUtils.isEmpty(error_code)) {
                                    // A non-numeric error code throws here and is caught below,
                                    // which shows the generic failure text; an empty code shows
                                    // nothing at all.
                                    int errorCode = Integer.parseInt(error_code);
                                    if (errorCode == 50002) {
                                        activity.showLoadingNonBlocking("频繁登录");
                                    } else {
                                        activity.showLoadingNonBlocking(resultData);
                                    }
                                }
                            }
                        } else {
                            activity.showLoadingNonBlocking(resultData);
                        }
                    } catch (Exception e) {
                        activity.showLoadingNonBlocking("提交失败");
                        e.printStackTrace();
                    }
                    break;
                case 1006: // 资料提交返回
                    try {
                        ResponseVO vo = (ResponseVO) message.obj;
                        String resultData = vo.getContent();
                        if (vo.isOk()) {
                            HdRpBasic rpBasic = JSON.parseObject(resultData, HdRpBasic.class);
                            CommonUtils.saveST(activity.context, rpBasic.getSessionId(), rpBasic.getToken());
                            if (CommonUtils.isResponseOK(rpBasic)) {
                                // Stores state 3 under the key "<phone>_person_state"; for example
                                // phone 13800000000 writes key "13800000000_person_state".
                                SPUtils.putInt(activity.context, activity.phone + "_person_state", 3);
                                // The chat account is created on its own thread so the blocking
                                // server call stays off the handler's thread. The profile request
                                // is sent right away and does not wait for it.
                                new Thread(new CreateChatAccountTask(this)).start();
                                HdNetManager.getPersonProfile(activity.context, activity.handler, activity.phone);
                            } else {// request fail
                                String error_code = rpBasic.getError_code();
                                if (!TextUtils.isEmpty(error_code)) {
                                    int errorCode = Integer.parseInt(error_code);
                                    if (errorCode == 50001) {
                                        activity.showLoadingNonBlocking("字段不完整");
                                    } else if (errorCode == 50002) {
                                        activity.showLoadingNonBlocking("不要频繁提交");
                                    } else {
                                        activity.showLoadingNonBlocking(resultData);
                                    }
                                }
                            }
                        } else {// net_work error
                            activity.showLoadingNonBlocking(resultData);
                        }
                    } catch (Exception e) {
                        activity.showLoadingNonBlocking("提交失败,稍后再试");
                        e.printStackTrace();
                    }
                    break;
                case 1008: // 获取上传凭证返回
                    try {
                        ResponseVO vo = (ResponseVO) message.obj;
                        String resultData = vo.getContent();
                        if (vo.isOk()) {
                            HdRpBasic rpBasic = JSON.parseObject(resultData, HdRpBasic.class);
                            CommonUtils.saveST(activity.context, rpBasic.getSessionId(), rpBasic.getToken());
                            if (CommonUtils.isResponseOK(rpBasic)) {
                                // The same response text is parsed twice: first as HdRpBasic for
                                // the status fields, then as HdRpUuid to get the upload credential
                                // from its data.
                                HdRpUuid rpUuid = JSON.parseObject(resultData, HdRpUuid.class);
                                // The upload reports back to this same handler, so the chain
                                // continues in case 1060.
                                LxQiniuUploadUtils.uploadPic("headicon", activity.avatarPath, rpUuid.getData(), this.activity.handler);
                            } else {// request fail
                                String error_code = rpBasic.getError_code();
                                if (!TextUtils.isEmpty(error_code)) {
                                    int errorCode = Integer.parseInt(error_code);
                                    if (errorCode == 50001) {
                                        activity.showLoadingNonBlocking("字段不完整");
                                    } else if (errorCode == 50002) {
                                        activity.showLoadingNonBlocking("不要频繁提交");
                                    } else {
                                        activity.showLoadingNonBlocking(resultData);
                                    }
                                }
                            }
                        } else {// net_work error
                            activity.showLoadingNonBlocking(resultData);
                        }
                    } catch (Exception e) {
                        activity.showLoadingNonBlocking("提交失败,稍后再试");
                        e.printStackTrace();
                    }
                    break;

                case 1060: // 头像上传成功
                    try {
                        // The message object is expected to be the uploaded key as a String; it
                        // replaces the local path as the avatar value before the profile is
                        // submitted.
                        String key = (String) message.obj;
                        activity.personInfo.setAvatar(key);
                        HdNetManager.fillPersonData(activity.context, activity.handler, activity.personInfo);
                    } catch (Exception e) {
                        activity.showLoadingNonBlocking("提交失败,稍后再试");
                        e.printStackTrace();
                    }
                    break;

                case 1061: // 显示缓冲框
                    activity.showLoadingNonBlocking("提交失败,稍后再试");
                    break;
            }
        }
    }

    static class CreateChatAccountTask implements Runnable {
        final SubmitHandler handler;

        CreateChatAccountTask(SubmitHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                // Registers the chat account with the activity's phone and the chat password set
                // in initView, the same pair the server profile later returns for login.
                EMChatManager.getInstance().createAccountOnServer(this.handler.activity.phone, this.handler.activity.personInfo.getHxpwd());
            } catch (EaseMobException e) {
                e.printStackTrace();
                // Failures are only printed; nothing is shown to the user.
                e.getErrorCode();
            }
        }
    }

    /**
     * Completion callback for the chat login. All UI feedback is posted with runOnUiThread, while
     * onSuccess calls setResult and finish directly.
     */
    static class ChatLoginCallback implements EMCallBack {
        final SubmitHandler handler;
        final HdRpProfilePerson profilePerson;

        ChatLoginCallback(SubmitHandler handler, HdRpProfilePerson profilePerson) {
            this.handler = handler;
            this.profilePerson = profilePerson;
        }

        @Override
        public void onError(int errorCode, String error) {
            this.handler.activity.runOnUiThread(new ShowLoginError(this, error, errorCode));
        }

        @Override
        public void onProgress(int progress, String status) {
        }

        @Override
        public void onSuccess() {
            try {
                // Success runs the setup in this order: load conversations, start push, run the
                // shared login steps with the fetched profile, broadcast
                // "cn.solridor.loginchange", show the success text, then return 200 and close.
                EMChatManager.getInstance().loadAllConversations();
                this.handler.activity.pushAgent.onAppStart();
                this.handler.activity.pushAgent.enable();
                HdUtils.loginOperate(this.handler.activity.context, this.profilePerson);
                Intent intent = new Intent("cn.solridor.loginchange");
                this.handler.activity.context.sendBroadcast(intent);
                this.handler.activity.runOnUiThread(new ShowSubmitted(this));
                this.handler.activity.setResult(200);
                this.handler.activity.finish();
                // The return skips the catch, so the failure runnable runs only when one of the
                // steps above throws.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                this.handler.activity.runOnUiThread(new ShowSubmitFailed(this));
            }
        }
    }

    static class ShowSubmitted implements Runnable {
        final ChatLoginCallback outer;

        ShowSubmitted(ChatLoginCallback callback) {
            this.outer = callback;
        }

        @Override
        public void run() {
            // Runs on the UI thread, posted from ChatLoginCallback.onSuccess.
            this.outer.handler.activity.showLoadingBlocking("提交成功");
        }
    }

    static class ShowSubmitFailed implements Runnable {
        final ChatLoginCallback outer;

        ShowSubmitFailed(ChatLoginCallback callback) {
            this.outer = callback;
        }

        @Override
        public void run() {
            // Clears the app-wide callback before showing the failure text and a short toast.
            MyApp.instance.registerCallback(null);
            this.outer.handler.activity.showLoadingNonBlocking("提交失败");
            Toast.makeText(this.outer.handler.activity.getApplicationContext(), R.string.Logon_failure_please_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    static class ShowLoginError implements Runnable {
        final ChatLoginCallback outer;
        final String message;
        final int errorCode;

        ShowLoginError(ChatLoginCallback callback, String message, int errorCode) {
            this.outer = callback;
            this.message = message;
            this.errorCode = errorCode;
        }

        @Override
        public void run() {
            // Joins the SDK message and code; for example message "timeout" with code 2 shows
            // "timeout错误码:2".
            this.outer.handler.activity.showLoadingBlocking(this.message + "错误码:" + this.errorCode);
        }
    }

    /**
     * Keeps the activity's sex field in step with the radio group. The value reaches personInfo
     * only when next is pressed.
     */
    static class SexCheckListener implements RadioGroup.OnCheckedChangeListener {
        final PersonInfoActivity activity;

        SexCheckListener(PersonInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_boy:
                    this.activity.sex = "man";
                    break;
                case R.id.rb_girl:
                    this.activity.sex = "women";
                    break;
                // Any other id leaves the previous value in place.
                default:
                    break;
            }
        }
    }
}
