/*
 * Withdrawal screen that shows the balance and the bound withdrawal account from the "ACCOUNT"
 * extra, then validates an amount. If a withdrawal password exists, it asks for it and sends a
 * signed cash-out request; otherwise it asks the user to create one. One handler serves three
 * replies: the profile refresh (1005), password setup (1011) and cash-out (1012). Setting a
 * password or binding an account in BindAliAcitivty (request code 500) triggers a profile refresh,
 * which reloads the password flag and the account text. A submitted withdrawal finishes with
 * result 200, which BalanceActivity uses to refresh its own balance.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqCashout;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.Md5Utils;
import cn.solridor.utils.Signature;
import cn.solridor.widget.dialog.ConfirmPasswordDialog;
import cn.solridor.widget.dialog.InputCallback;
import cn.solridor.widget.dialog.PasswordDialog;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class DrawingActivity extends BaseActivity {

	TextView balanceView;

	TextView accountView;

	private EditText amountEdit;

	PasswordDialog pwdDialog;

	ConfirmPasswordDialog setPwdDialog;

	HdRpPersonAccountInfo accountInfo;

	/**
	 * balance is parsed again from balanceView's text on every confirm tap, so it always follows
	 * what setTextMoney last displayed.
	 */
	private double balance = 0, fee = 0;

	/**
	 * One request object is reused across attempts; all four fields are overwritten before each
	 * send.
	 */
	HdRqCashout cashOutRequest = new HdRqCashout();

	double amount = 0;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_mine_out);
		context = this;
		this.balanceView = (TextView) findViewById(R.id.activity_mine_balance_view);
		this.accountView = (TextView) findViewById(R.id.activity_mine_out_account);
		this.amountEdit = (EditText) findViewById(R.id.activity_mine_out_amount);
		HdUtils.filterMoney(amountEdit);

	}

	@Override
	public void initView() {
		// Requires the "ACCOUNT" extra; both views are filled from the same object.
		accountInfo = (HdRpPersonAccountInfo) getIntent().getExtras().get("ACCOUNT");
		HdUtils.setTextMoney(accountInfo, balanceView);
		HdUtils.setTextAccountData(accountInfo, accountView);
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
							// checked, as in the other profile handlers.
							CommonUtils.saveST(context, rpProfile.getSessionId(), rpProfile.getToken());
							if (CommonUtils.isResponseOK(rpProfile)) {
								HdUtils.savePersonFile2Json(context, rpProfile.getData());
								HdRpProfilePerson personInfo = rpProfile.getData();
								MyApp.instance.setProfile(personInfo);
								// Replacing accountInfo matters because the next confirm tap reads
								// the password flag from this object. After a password is set,
								// that tap shows the entry dialog instead of the setup dialog.
								accountInfo = personInfo.getAccountinfo();
								HdUtils.setTextMoney(accountInfo, balanceView);
								HdUtils.setTextAccountData(accountInfo, accountView);
								showLoadingBlocking("更新成功");
							} else {
								String errorCode = rpProfile.getError_code();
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
						// 更新数据失败
						showLoadingNonBlocking("更新数据失败,稍后再试");
						e.printStackTrace();
					}
					break;
				case 1011:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String value = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic basic = JSON.parseObject(value, HdRpBasic.class);
							// Unlike the cash-out case, this reply also saves the session id and
							// token.
							CommonUtils.saveST(context, basic.getSessionId(), basic.getToken());
							if (CommonUtils.isResponseOK(basic)) {
								showLoadingBlocking("设置提现密码成功");
								showLoadingDialog(context, "更新数据中...");
								// The refresh starts right after the password is set, so case 1005
								// reloads accountInfo with the new password state.
								HdNetManager.getPersonProfile(context, handler, MyApp.instance.getHuanxinUser());
							} else {
								String errorCode = basic.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									int code = Integer.parseInt(errorCode);
									if (code == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (code == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(value);
									}
								}
							}
						} else {
							showLoadingNonBlocking(value);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("设置失败,稍后再试...");
						e.printStackTrace();
					}
					break;
				case 1012:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String value = responseVO.getContent();
						if (responseVO.isOk()) {

							HdRpBasic basic = JSON.parseObject(value, HdRpBasic.class);
							if (CommonUtils.isResponseOK(basic)) {
								showLoadingBlocking("提现申请已提交");
								// BalanceActivity refreshes its balance only when it sees this
								// result code.
								setResult(200);
								finish();
							} else {
								String errorCode = basic.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									int code = Integer.parseInt(errorCode);
									if (code == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (code == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (code == 50003) {
										// Besides 50001 and 50002 as elsewhere, 50003 reports
										// insufficient funds, 50004 a wrong withdrawal password,
										// 50005 an account locked for half an hour and 50006 a
										// missing withdrawal account.
										showLoadingNonBlocking("大哥,你没那么多钱");
									}  else if (code == 50004) {
										showLoadingNonBlocking("输入提现密码错误");
									} else if (code == 50005) {
										showLoadingNonBlocking("账户被锁定半小时");
									}  else if (code == 50006) {
										showLoadingNonBlocking("提现账号不存在");
									} else {
										showLoadingNonBlocking(value);
									}
								}
							}
						} else {
							showLoadingNonBlocking(value);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("提现失败,稍后再试...");
					}
					break;
				}
			}

		};
	}

	@Override
	public void initData() {
		findViewById(R.id.base_title_img_back).setOnClickListener(this);
		findViewById(R.id.activity_mine_out_to_bind_ali).setOnClickListener(this);
		findViewById(R.id.activity_mine_bind_ali_confirm).setOnClickListener(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 500 && resultCode == 200) {
			showLoadingDialog(context, "更新数据中...");
			HdNetManager.getPersonProfile(context, handler, MyApp.instance.getHuanxinUser());
			// The bound account is shown at once from the returned extra. The profile request
			// started above later rewrites the account view with the loaded data.
			String value = data.getStringExtra("VALUE");
			accountView.setText(value);

		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.base_title_img_back:
			finish();
			break;
		case R.id.activity_mine_out_to_bind_ali:
			Intent intent = new Intent(context, BindAliAcitivty.class);
			intent.putExtra("ACCOUNT", accountInfo);
			startActivityForResult(intent, 500);
			break;
		case R.id.activity_mine_bind_ali_confirm:
			// Read from the view, which holds either the loaded account data or the value returned
			// by the bind screen.
			final String account = accountView.getText().toString().trim();
			String balanceStr = balanceView.getText().toString().trim();
			final String amountStr = amountEdit.getText().toString().trim();
			balance = Double.parseDouble(balanceStr);
			if (TextUtils.isEmpty(amountStr)) {
				showProgressToast(context, R.drawable.img_receipt_error, "提现金额不能为空");
				return;
			} else {
				amount = Double.parseDouble(amountStr);
				// Example: with a displayed balance of 100.00, an amount of 0 is rejected here,
				// 150 is rejected by the next check, and 100 passes.
				if (amount == 0) {
					showProgressToast(context, R.drawable.img_receipt_error, "余额不足无法提现");
					return;
				}
				if (amount > balance) {
					showProgressToast(context, R.drawable.img_receipt_error, "提现金额不能高于现有余额");
					return;
				}
			}
			// Rejects an empty account view or the placeholder text that stands for no bound
			// account.
			if (TextUtils.isEmpty(account) || account.equals("未绑定")) {
				showProgressToast(context, R.drawable.img_receipt_error, "请先设置提现账户");
				return;
			}
			try {
				// With no account info loaded, the tap produces no dialog and no message.
				if (accountInfo != null) {
					// "yes" means a withdrawal password is already set
					if (accountInfo.getCypt().equals("yes")) {
						pwdDialog = new PasswordDialog(context, new InputCallback() {
							@Override
							public void onInput(String text) {
								// The typed password is hashed first; the same hash is both signed
								// and placed on the request.
								String pwd = Md5Utils.MD5Encode(text);
								// The amount text goes through HdUtils.transYuan2Fen, and that
								// result, not the parsed double, is what gets signed and sent.
								String total = HdUtils.transYuan2Fen(amountStr);
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("pwd", pwd);
								map.put("total", total);
								map.put("accountto", account);
								// The signature covers exactly the three values set on the request
								// below, so changing pwd, total or accountto after this point
								// would make the request and its sign disagree.
								String sign = Signature.getSign(map);
								cashOutRequest.setPwd(pwd);
								cashOutRequest.setTotal(total);
								cashOutRequest.setAccountto(account);
								cashOutRequest.setSign(sign);
								showLoadingDialog(context, "提现中...");
								HdNetManager.cashOut(context, handler, cashOutRequest);
								// The dialog closes once the request is issued; the reply arrives
								// later in case 1012.
								pwdDialog.dismiss();
							}

							@Override
							public void cancel() {
								pwdDialog.dismiss();
							}
						});
						CommonUtils.setMiddleDialog(pwdDialog);
						pwdDialog.show();
					} else {
						setPwdDialog = new ConfirmPasswordDialog(context, new InputCallback() {
							@Override
							public void onInput(String text) {
								// Hashed the same way as in the entry dialog, so the password set
								// here and the one typed later are sent in the same form.
								String pwd = Md5Utils.MD5Encode(text);
								showLoadingDialog(context, "设置提现密码中...");
								HdNetManager.setPayPwd(context, handler, pwd);
								setPwdDialog.dismiss();
							}

							@Override
							public void cancel() {
								setPwdDialog.dismiss();
							}
						});
						CommonUtils.setMiddleDialog(setPwdDialog);
						setPwdDialog.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
