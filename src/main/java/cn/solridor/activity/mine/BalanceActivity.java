/*
 * Shows the account balance passed in under the "ACCOUNT" extra, and lets the user open the payout
 * detail screen or start a withdrawal in DrawingActivity. The withdrawal screen is started with
 * request code 521. When it returns result 200, the profile is fetched again through the handler.
 * The handler parses the reply, saves the session data and the person profile in MyApp and on
 * disk, and redraws the balance from the new account info.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;

import com.alibaba.fastjson.JSON;

public class BalanceActivity extends BaseActivity {

	TextView balanceView;

	/**
	 * Shown on screen and forwarded to DrawingActivity; replaced whenever a refreshed profile
	 * arrives.
	 */
	HdRpPersonAccountInfo accountInfo;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_mine_balance);
		context = this;
		this.balanceView = (TextView) findViewById(R.id.activity_mine_balance_view);
	}

	@Override
	public void initView() {
		try {
			// Relies on balanceView from initLayout; a missing extra throws here and the catch
			// leaves the balance view unfilled.
			accountInfo = (HdRpPersonAccountInfo) getIntent().getExtras().get("ACCOUNT");
			HdUtils.setTextMoney(accountInfo, balanceView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initListener() {

		handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 1005:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String value = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpProfile rpProfile = JSON.parseObject(value, HdRpProfile.class);
							// The session id and token are saved before the business result is
							// checked, so they are stored even when the reply reports an error.
							CommonUtils.saveST(context, rpProfile.getSessionId(), rpProfile.getToken());
							if (CommonUtils.isResponseOK(rpProfile)) {
								HdRpProfilePerson personInfo = rpProfile.getData();
								HdUtils.savePersonFile2Json(context, personInfo);
								MyApp.instance.setProfile(personInfo);
								accountInfo = personInfo.getAccountinfo();
								HdUtils.setTextMoney(accountInfo, balanceView);
								showLoadingBlocking("更新数据成功");
							} else {
								String errorCode = rpProfile.getError_code();
								// An empty error code shows nothing; a non-numeric one throws and
								// falls through to the generic failure message below.
								if (!TextUtils.isEmpty(errorCode)) {
									int code = Integer.parseInt(errorCode);
									if (code == 50002) {
										showLoadingNonBlocking("频繁登录");
									} else {
										showLoadingNonBlocking(value);
									}
								}
							}
						} else {
							showLoadingNonBlocking(value);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("更新数据失败稍后再试");
						e.printStackTrace();
					}
					break;
				}
			}

		};
	}

	@Override
	public void initData() {
		findViewById(R.id.base_title_img_back).setOnClickListener(this);
		findViewById(R.id.activity_mine_balance_detail).setOnClickListener(this);
		findViewById(R.id.activity_mine_balance_outbtn).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 521 matches the request code in onClick, and 200 is the only result DrawingActivity
		// sets, after a withdrawal request is accepted, so backing out of that screen skips the
		// refresh.
		if (requestCode == 521 && resultCode == 200) {
			onMessage(context, "更新数据中...");
			HdNetManager.getPersonProfile(context, handler, MyApp.instance.getHuanxinUser());
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.base_title_img_back:
			finish();
			break;
		case R.id.activity_mine_balance_detail:
			Intent detailIntent = new Intent(context, InPayoutDetailActivity.class);
			startActivity(detailIntent);
			break;
		case R.id.activity_mine_balance_outbtn:
			// Whatever account info was last loaded is passed on, so after a refresh
			// DrawingActivity receives the updated data.
			Intent drawingIntent = new Intent(context, DrawingActivity.class).putExtra("ACCOUNT", accountInfo);
			startActivityForResult(drawingIntent, 521);
			break;
		}

	}
}
