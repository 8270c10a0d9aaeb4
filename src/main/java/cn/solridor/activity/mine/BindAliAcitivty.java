/*
 * Collects a real name, an ID number and an Alipay account entered twice, validates them, and
 * sends a bind request of type "zhifubao" through HdNetManager.bindAly. When the passed-in account
 * info already lists an account, the first entry's name and ID fill the form and are locked. Only
 * the Alipay account can then be entered. A successful reply returns result 200 with the submitted
 * account under "VALUE", which DrawingActivity reads for request code 500. Failure replies are
 * mapped from error codes to short messages.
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
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqAccount;
import cn.solridor.net.bean.response.HdRpAccount;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.IdcardValidator;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class BindAliAcitivty extends BaseActivity {

	private EditText nameEdit, pidEdit, accountEdit, confirmEdit;

	private HdRqAccount bindRequest;

	private HdRpPersonAccountInfo accountInfo;
	
	/**
	 * Holds the account sent in the last request, so the success reply returns exactly what was
	 * submitted rather than the field's current text.
	 */
	String aliAccount = "";

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_mine_bind_alipay);
		context = this;
		nameEdit = (EditText) findViewById(R.id.activity_mine_bind_ali_name);
		pidEdit = (EditText) findViewById(R.id.activity_mine_bind_ali_pid);
		accountEdit = (EditText) findViewById(R.id.activity_mine_bind_ali_account);
		confirmEdit = (EditText) findViewById(R.id.activity_mine_bind_ali_account_confirm);
		titleView = (TextView) findViewById(R.id.base_title_tx_center);
		titleView.setText("绑定信息");

	}

	@Override
	public void initView() {
		// Requires the "ACCOUNT" extra. A null or empty account list leaves every field editable.
		accountInfo = (HdRpPersonAccountInfo) getIntent().getExtras().get("ACCOUNT");

		List<HdRpAccount> accountList = accountInfo.getAccountlist();

		if (accountList != null && accountList.size() > 0) {

			// Only the first listed account is used to prefill the form.
			HdRpAccount account = accountList.get(0);
			String name = account.getRealname();
			String pid = account.getPid();

			nameEdit.setText(name);
			pidEdit.setText(pid);
			nameEdit.setEnabled(false);
			pidEdit.setEnabled(false);
		}
	}

	@Override
	public void initListener() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				// Message 1009 carries the bind reply, parsed as a basic response.
				case 1009:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String value = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic basic = JSON.parseObject(value, HdRpBasic.class);
							if (CommonUtils.isResponseOK(basic)) {
								showLoadingBlocking("绑定成功");
								// Result 200 with "VALUE" is what DrawingActivity's
								// onActivityResult checks before showing the new account and
								// refreshing the profile.
								setResult(200, new Intent().putExtra("VALUE", aliAccount));
								finish();
							} else {
								String errorCode = basic.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									int code = Integer.parseInt(errorCode);
									// Codes 50001, 50002 and 50003 get fixed messages for
									// incomplete fields, too-frequent submission and duplicate
									// binding; any other code shows the raw reply text.
									if (code == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (code == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (code == 50003) {
										showLoadingNonBlocking("不要重复绑定");
									} else {
										showLoadingNonBlocking(value);
									}
								}
							}

						} else {
							showLoadingNonBlocking(value);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("绑定失败请稍后再试");
						e.printStackTrace();
					}
					break;
				}
			}

		};

	}

	@Override
	public void initData() {
		findViewById(R.id.activity_mine_bind_ali_confirm).setOnClickListener(this);
		findViewById(R.id.base_title_img_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.base_title_img_back:
			finish();
			break;
		case R.id.activity_mine_bind_ali_confirm:
			String name = nameEdit.getText().toString().trim();
			String pId = pidEdit.getText().toString().trim();
			String account = accountEdit.getText().toString().trim();
			String confirm = confirmEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				showProgressToast(context, R.drawable.img_receipt_error, "姓名不能为空");
				return;
			}
			if (TextUtils.isEmpty(pId)) {
				showProgressToast(context, R.drawable.img_receipt_error, "身份证不能为空");
				return;
			}
			// Length is checked before the format validator. For example, a 17-character value
			// stops here, 15 characters go to is15Idcard and 18 characters go to is18Idcard.
			if (!(pId.length() == 15 || pId.length() == 18)) {
				showProgressToast(context, R.drawable.img_receipt_error, "身份证长度为15位或者18位");
				return;
			}

			IdcardValidator iv = new IdcardValidator();
			if (pId.length() == 15) {
				if (!iv.is15Idcard(pId)) {
					showProgressToast(context, R.drawable.img_receipt_error, "身份证不合法");
					return;
				}
			} else {
				if (!iv.is18Idcard(pId)) {
					showProgressToast(context, R.drawable.img_receipt_error, "身份证不合法");
					return;
				}
			}

			// Either field being empty is rejected before the equality check, so two empty fields
			// are never accepted as matching.
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(confirm)) {
				showProgressToast(context, R.drawable.img_receipt_error, "支付宝账号不能为空");
				return;
			}
			if (!account.equals(confirm)) {
				showProgressToast(context, R.drawable.img_receipt_error, "确认支付宝账号一致");
				return;
			}

			bindRequest = new HdRqAccount();
			bindRequest.setType("zhifubao");
			bindRequest.setRealname(name);
			bindRequest.setPid(pId);
			bindRequest.setAccount(account);
			// Recorded before the request is sent so the handler can return it on success.
			aliAccount = account;
			showLoadingDialog(context, "绑定中...");
			HdNetManager.bindAly(context, handler, bindRequest);
			break;

		}
	}
}
