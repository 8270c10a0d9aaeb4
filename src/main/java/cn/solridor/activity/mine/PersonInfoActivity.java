package cn.solridor.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.task.CityListActivity;
import cn.solridor.activity.task.MultiPicOneActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.City;
import cn.solridor.model.WeixinModel;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.bean.request.HdRqFillPersonInfo;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.datepicker.BirthdayDatePicker;
import cn.solridor.widget.datepicker.DatePickListener;
import cn.solridor.widget.roundhead.RoundImageView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.message.PushAgent;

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
    HdRqFillPersonInfo personInfo = new HdRqFillPersonInfo();

    LocationClient locationClient;
    String tempString;
    double latitude;
    double longitude;

    private PersonLocationListener locationListener = new PersonLocationListener(this);
    String sex = "man";
    private boolean avatarSelected = false;
    String avatarPath = "";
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
        personInfo.setBirthday(date.trim());
        birthdayText.setText(date.trim());
    }

    @Override
    public void initView() {
        try {
            Intent intent = getIntent();
            phone = intent.getStringExtra("PHONE");
            weixinModel = (WeixinModel) intent.getSerializableExtra("VO");
            personInfo = HdUtils.transWeixinModel2FillPersonInfo(weixinModel);
            personInfo.setBirthday(CommonUtils.getTodayDate());
            if (TextUtils.isEmpty(personInfo.getSex())) {
                personInfo.setSex("man");
            }
            if (TextUtils.isEmpty(personInfo.getCity())) {
                String city = SPUtils.getString(context, "hd_city", "北京");
                personInfo.setCity(city);
            }
            personInfo.setMobile(phone);
            String token = SPUtils.getString(context, "device_token", "");
            personInfo.setDeviceToken(token);
            personInfo.setHxpwd(HdUtils.getHxpwd(context, phone)); // 环信密码
            personInfo.setLocation(HdUtils.getLocation(context));

            birthdayText.setText(personInfo.getBirthday());
            String nick = personInfo.getNick();
            if (!TextUtils.isEmpty(nick)) {
                nickInput.setText(nick);
                nickInput.setSelection(nick.length());
            }
            cityText.setText(personInfo.getCity());
            manButton.setChecked(personInfo.getSex().equals("man"));
            womanButton.setChecked(!personInfo.getSex().equals("man"));
            sex = personInfo.getSex().equals("man") ? "man" : "women";

            if (!TextUtils.isEmpty(personInfo.getAvatar())) {
                avatarSelected = true;
                HdUtils.setHeadUrl(context, personInfo.getAvatar(), avatarView);
                avatarTip.setVisibility(View.GONE);
            } else {
                personInfo.setAvatar("default");
            }

            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(locationListener);
            locationClient.setLocOption(CommonUtils.getOption());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        handler = new PersonInfoActivity$1(this);
    }

    @Override
    public void initData() {
        findViewById(R.id.activity_person_info_next).setOnClickListener(this);
        findViewById(R.id.activity_person_info_city_layout).setOnClickListener(this);
        findViewById(R.id.activity_person_info_birthday_layout).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        sexGroup.setOnCheckedChangeListener(new PersonInfoActivity$2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 505:
                if (resultCode == 200) {
                    City city = (City) data.getSerializableExtra("CITY");
                    cityText.setText(city.getName());
                    personInfo.setCity(city.getName());
                }
                break;
            case 524: {
                if (resultCode == 200) {
                    avatarTip.setVisibility(View.GONE);
                    avatarPath = data.getStringExtra("VALUE");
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
                if (datePickerDialog == null) {
                    datePickerDialog = BirthdayDatePicker.newInstance((Context) this);
                    datePickerDialog.setDatePickListener((DatePickListener) this);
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
}
