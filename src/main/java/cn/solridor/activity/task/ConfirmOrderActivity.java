/*
 * Shows the price of a task about to be published, lets the user choose whether the account
 * balance pays part of it, and then runs the publish-and-pay chain. The order and the task request
 * arrive as intent extras in initLayout, and the balance comes from a profile request sent in
 * initView. Submitting walks a chain of asynchronous steps that all report back through the one
 * Handler built in initListener: an optional audio upload, one picture upload per local path, the
 * task post, then the payout. When the payout reply carries a charge string, an external pay
 * screen opens, and its outcome arrives in onActivityResult, which ends the same way as an
 * immediate success.
 */
package cn.solridor.activity.task;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.ConfirmOrders;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqPayout;
import cn.solridor.net.bean.request.HdRqPostTaskNew;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpBasicOneData;
import cn.solridor.net.bean.response.HdRpPay;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.net.bean.response.HdRpUuid;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.LxQiniuUploadUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private TextView amountLabel;
	private TextView totalAmountText;
	TextView balanceText;
	RelativeLayout balanceLayout;
	TextView payAmountText;
	private CheckBox useBalanceCheck;
	View balanceDivider;
	private CheckBox secondOptionCheck;
	HdRqPostTaskNew taskRequest;
	/**
	 * Case 1013 reads this when the post reply arrives, turning it into the payout's remaining
	 * value of yes or no.
	 */
	boolean useBalance = true; // 是否使用余额,默认使用
	private boolean secondOptionChecked = false;
	/**
	 * Keys of pictures already stored remotely. It starts from the order's network pictures, gains
	 * one key per finished upload in case 1060, and is joined into the task request's images
	 * before posting.
	 */
	List<String> netPicPaths = new ArrayList<String>();
	/**
	 * Local picture files to upload, taken in list order through picIndex.
	 */
	List<String> localPicPaths = new ArrayList<String>();
	private boolean hasPics = false;
	String taskId = "";
	String localAudioPath = "";
	/**
	 * Index into localPicPaths of the picture being uploaded. Only case 1060 advances it, one step
	 * per finished upload, so a retry uploads only the pictures not yet uploaded.
	 */
	int picIndex = 0;
	/**
	 * Taken from the FLAG extra. After a successful publish, 1 or 3 leads to HdMainActivity and
	 * any other value leads to PushTaskMapActivity.
	 */
	int sourceFlag = 0;
	/**
	 * The task amount as parsed in initLayout, in the unit passed to HdUtils.transFen2Yuan.
	 */
	long orderAmount = 0;
	/**
	 * Stays 0 until the profile reply in case 1005 sets it, so refreshPayAmount run before then
	 * treats the balance as empty.
	 */
	long remainingBalance = 0;
	double latitude = 0;
	double longitude = 0;
	HdRpPersonAccountInfo accountInfo;
	private ConfirmOrders order;

	/**
	 * Opens WXPayEntryActivity under this app's own package name and passes the server-issued
	 * charge string under the extra key the pay screen reads. Request code 516 routes the outcome
	 * to onActivityResult. Any exception while starting is only printed.
	 */
	private void startPayment(String charge) {
		try {
			Intent intent = new Intent();
			String packageName = getPackageName();
			ComponentName componentName = new ComponentName(packageName,
					packageName + ".wxapi.WXPayEntryActivity");
			intent.setComponent(componentName);
			// CHARGE 从服务器段完成请求获得
			intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
			startActivityForResult(intent, 516);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the publish chain at the first step still pending, so a retry after a failed step
	 * does not repeat finished picture uploads. A voice order with local audio starts with the
	 * audio uuid (reply 1042). Otherwise a pending picture asks for a picture uuid (reply 1008),
	 * and with nothing left to upload the task is posted directly (reply 1013).
	 */
	private void submitTask() {
		if (order.isVoice()) {
			if (order.isHasLocalAudio()) {
				showLoadingDialog(context, "发布中...");
				HdNetManager.getAudioUuId(context, handler);
			} else {
				if (picIndex < localPicPaths.size()) {
					HdNetManager.getUuId(context, handler);
				} else {
					// Images are set only when there are keys, so a request without pictures keeps
					// the images value it arrived with.
					if (netPicPaths.size() > 0) {
						taskRequest.setImages(HdUtils.transListToString(netPicPaths));
					}
					showLoadingDialog(context, "发布中...");
					HdNetManager.postTask(context, handler, taskRequest);
				}
			}
		} else {
			if (picIndex < localPicPaths.size()) {
				showLoadingDialog(context, "发布中...");
				HdNetManager.getUuId(context, handler);
			} else {
				if (netPicPaths.size() > 0) {
					taskRequest.setImages(HdUtils.transListToString(netPicPaths));
				}
				showLoadingDialog(context, "发布中...");
				HdNetManager.postTask(context, handler, taskRequest);
			}
		}
	}

	/**
	 * With the balance used and covering the order, the balance row and its divider hide and 0 is
	 * shown; otherwise the shortfall or the full amount is shown. Example: orderAmount 1500 and
	 * remainingBalance 1000 with the balance used give payFen 500, which goes to transFen2Yuan;
	 * unticking the box converts 1500 instead.
	 */
	private void refreshPayAmount() {
		if (useBalance) {
			if (remainingBalance >= orderAmount) {
				balanceLayout.setVisibility(View.GONE);
				balanceDivider.setVisibility(View.GONE);
				payAmountText.setText("0元");
			} else {
				balanceLayout.setVisibility(View.VISIBLE);
				balanceDivider.setVisibility(View.VISIBLE);
				long payFen = orderAmount - remainingBalance;
				payAmountText.setText(HdUtils.transFen2Yuan(payFen + "") + "元");
			}
		} else {
			balanceLayout.setVisibility(View.VISIBLE);
			balanceDivider.setVisibility(View.VISIBLE);
			payAmountText.setText(HdUtils.transFen2Yuan(orderAmount + "") + "元");
		}
	}

	@Override
	public void initLayout() {
		// This must run before submitTask or any handler reply, since it fills order, taskRequest
		// and the picture lists they read.
		setContentView(R.layout.activity_confirmorder);
		context = this;
		titleView = (TextView) findViewById(R.id.banner_title);
		amountLabel = (TextView) findViewById(R.id.amountLabel);
		totalAmountText = (TextView) findViewById(R.id.totalAmountText);
		balanceText = (TextView) findViewById(R.id.balanceText);
		balanceLayout = (RelativeLayout) findViewById(R.id.balanceLayout);
		payAmountText = (TextView) findViewById(R.id.payAmountText);
		useBalanceCheck = (CheckBox) findViewById(R.id.useBalanceCheck);
		secondOptionCheck = (CheckBox) findViewById(R.id.secondOptionCheck);
		balanceDivider = findViewById(R.id.balanceDivider);
		titleView.setText("支付订单");
		// Callers must supply both the ORDER and POSTTASK extras; the lines below use them without
		// null checks.
		order = (ConfirmOrders) getIntent().getSerializableExtra("ORDER");
		taskRequest = (HdRqPostTaskNew) getIntent().getSerializableExtra(
				"POSTTASK");
		sourceFlag = getIntent().getIntExtra("FLAG", 0);
		// The coordinates are only forwarded to PushTaskMapActivity after a successful publish;
		// the defaults apply when the extras are absent.
		latitude = getIntent().getDoubleExtra("LATITUDE", 39.5427);
		longitude = getIntent().getDoubleExtra("LONGITUDE", 116.2312);
		hasPics = order.isHasPic();
		// Without pictures both lists stay empty, so picIndex 0 already equals the size and
		// submitTask skips the picture uploads.
		if (hasPics) {
			netPicPaths = order.getNetPics();
			localPicPaths = order.getLocalPics();
		}
		if (order.isVoice()) {
			localAudioPath = order.getLocalAudios();
		}
		String amount = taskRequest.getAmount();
		// The amount must be a whole-number string; anything else throws NumberFormatException out
		// of initLayout.
		orderAmount = Long.parseLong(amount);
		totalAmountText.setText(HdUtils.transFen2Yuan(amount) + "元");
	}

	@Override
	public void initView() {
		// The reply lands in case 1005 of handler, so initListener must already have assigned
		// handler when this runs.
		showLoadingDialog(context, "支付数据加载中...");
		HdNetManager.getPersonProfile(context, handler, HdUtils
				.getUserName(context));
	}

	@Override
	public void initListener() {
		// One handler serves every request on this screen and switches on msg.what, so each
		// network or upload helper must be given this same instance for its reply to be routed
		// here.
		handler = new Handler() {
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 1005: // 获取个人资料
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpProfile response = JSON.parseObject(content,
									HdRpProfile.class);
							// Session and token are saved before the result is checked, so they
							// are refreshed even when the reply reports an error.
							CommonUtils.saveST(context, response.getSessionId(),
									response.getToken());
							boolean ok = CommonUtils.isResponseOK(response);
							if (ok) {
								HdUtils.savePersonFile2Json(context,
										response.getData());
								HdRpProfilePerson profilePerson = response
										.getData();
								MyApp.instance.setProfile(profilePerson);
								accountInfo = profilePerson.getAccountinfo();
								String remaining = accountInfo.getRemaining();
								remainingBalance = Long.parseLong(remaining);
								HdUtils.setTextMoney(accountInfo, balanceText);
								// Same rule as refreshPayAmount with the balance in use, which
								// matches the initial value of useBalance.
								if (remainingBalance >= orderAmount) {
									balanceLayout.setVisibility(View.GONE);
									balanceDivider.setVisibility(View.GONE);
									payAmountText.setText("0元");
								} else {
									balanceLayout.setVisibility(View.VISIBLE);
									balanceDivider
											.setVisibility(View.VISIBLE);
									long payFen = orderAmount
											- remainingBalance;
									payAmountText.setText(HdUtils
											.transFen2Yuan(payFen + "")
											+ "元");
								}
								showLoadingBlocking("加载完成");
							} else {
								// 失败
								String error = response.getError_code();
								if (!TextUtils.isEmpty(error)) {
									// A non-numeric error code makes parseInt throw, and the catch
									// below then shows the generic load failure.
									int errorcode = Integer.parseInt(error);
									if (errorcode == 50002) {
										// "频繁登录"
										showLoadingNonBlocking("频繁登录");
									} else if (errorcode == 53000) {
										Intent loginIntent = new Intent(
												context, HdLoginActivity.class);
										// Opens the login screen under request code 520.
										startActivityForResult(loginIntent, 520);
									} else {
										showLoadingNonBlocking(content);
									}
								}
							}
						} else {
							// 加载失败
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载数据失败");
						e.printStackTrace();
					}
					break;

				case 1014: // 支付任务
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context, response.getSessionId(),
									response.getToken());
							boolean ok = CommonUtils.isResponseOK(response);
							if (ok) {
								HdRpPay pay = JSON.parseObject(content,
										HdRpPay.class);
								// An empty data field means nothing is left to pay externally, so
								// the screen finishes as published; a non-empty one is the charge
								// handed to startPayment.
								String data = pay.getData();
								if (TextUtils.isEmpty(data)) {
									showLoadingBlocking("发布成功");
									if (sourceFlag == 1 || sourceFlag == 3) {
										Intent intent1 = new Intent(context,
												HdMainActivity.class).putExtra(
												"FLAG", 0);
										startActivity(intent1);
										sendBroadcast(new Intent(
												"cn.solridor.takPool.change"));
										finish();
									} else {
										startActivity(new Intent(context,
												PushTaskMapActivity.class)
												.putExtra("TID", taskId)
												.putExtra("LATITUDE", latitude)
												.putExtra("LONGITUDE",
														longitude));
										finish();
									}
								} else {
									startPayment(data);
								}
							} else {
								String error = response.getError_code();
								if (!TextUtils.isEmpty(error)) {
									int errorcode = Integer.parseInt(error);
									if (errorcode == 50001) {
										// "字段不完整"
										showLoadingNonBlocking("字段不完整");
									} else if (errorcode == 50002) {
										// "不要频繁提交"
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorcode == 50003) {
										// "未开放此支付方式"
										showLoadingNonBlocking("未开放此支付方式");
									} else if (errorcode == 50005) {
										// "系统错误"
										showLoadingNonBlocking("系统错误");
									} else if (errorcode == 50006) {
										// "该任务不存在"
										showLoadingNonBlocking("该任务不存在");

									} else {
										showLoadingNonBlocking(content);
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("发布失败稍后再试");
						e.printStackTrace();
					}
					break;

				case 1013: // 发布任务
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context, response.getSessionId(),
									response.getToken());
							boolean ok = CommonUtils.isResponseOK(response);
							if (ok) {
								HdRpBasicOneData data = JSON.parseObject(
										content, HdRpBasicOneData.class);
								// Kept in a field because both the success route below and
								// onActivityResult pass it to PushTaskMapActivity.
								taskId = data.getData();
								HdRqPayout payout = new HdRqPayout();
								payout.setTid(taskId);
								payout.setRemaining(useBalance ? "yes" : "no");
								// The payout channel is fixed; only the use of the balance varies.
								payout.setChannel("alipay");
								HdNetManager.payTask(context, handler, payout);

							} else {
								String error = response.getError_code();
								if (!TextUtils.isEmpty(error)) {
									int errorcode = Integer.parseInt(error);
									if (errorcode == 50001) {
										// "字段不完整"
										showLoadingNonBlocking("字段不完整");
									} else if (errorcode == 50002) {
										// "不要频繁提交"
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(content);
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("发布失败,稍后再试");
					}
					break;

				case 1008: // 获取图片的uuid
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context, response.getSessionId(),
									response.getToken());
							boolean isok = CommonUtils.isResponseOK(response);
							if (isok) {
								HdRpUuid uuid = JSON.parseObject(content,
										HdRpUuid.class);
								// Uploads the picture at picIndex under the returned uuid; the
								// upload helper reports back through the same handler as 1060 or
								// 1061.
								LxQiniuUploadUtils.uploadPic("headicon",
										localPicPaths.get(picIndex),
										uuid.getData(), handler);
							} else {
								String error = response.getError_code();
								if (!TextUtils.isEmpty(error)) {
									// The generic failure message is shown first and is then
									// followed by the message for the specific code.
									showLoadingNonBlocking("发布失败,稍后再试");
									int errorcode = Integer.parseInt(error);
									if (errorcode == 50001) {
										// "字段不完整"
										showLoadingNonBlocking("字段不完整");
									} else if (errorcode == 50002) {
										// "不要频繁提交"
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(content);
									}
								}
							}

						} else {
							showLoadingNonBlocking("发布失败,稍后再试");
						}
					} catch (Exception e) {
						showLoadingNonBlocking("发布失败,稍后再试");
					}
					break;

				case 1060: // 上传图片成功
					try {
						String key = (String) msg.obj;
						// Example: with 2 network pictures and 3 local ones, three rounds of 1008
						// and 1060 raise picIndex to 3 and leave 5 keys here.
						netPicPaths.add(key);
						picIndex++;
						// The loop ends when picIndex equals the size. At that point every key,
						// old and new, is sent with the task post; otherwise the next picture's
						// uuid is requested.
						if (picIndex == localPicPaths.size()) {
							taskRequest.setImages(HdUtils
									.transListToString(netPicPaths));
							HdNetManager.postTask(context, handler, taskRequest);
						} else {
							HdNetManager.getUuId(context, handler);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("发布失败,稍后再试");
					}
					break;
				case 1061: // 上传图片失败
					// picIndex does not advance, so submitting again retries this same picture.
					showLoadingNonBlocking("发布失败,稍后再试");
					break;
				case 1042: // 获取音频的uuid成功
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context, response.getSessionId(),
									response.getToken());
							boolean isok = CommonUtils.isResponseOK(response);
							if (isok) {
								HdRpUuid uuid = JSON.parseObject(content,
										HdRpUuid.class);
								// The audio upload reports back as 1062 or 1063.
								LxQiniuUploadUtils.uploadAudio("audio",
										localAudioPath, uuid.getData(), handler);
							} else {
								String error = response.getError_code();
								if (!TextUtils.isEmpty(error)) {
									int errorcode = Integer.parseInt(error);
									if (errorcode == 50001) {
										// "字段不完整"
										showLoadingNonBlocking("字段不完整");
									} else if (errorcode == 50002) {
										// "不要频繁提交"
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(content);
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("发布失败,请稍后再试");
						e.printStackTrace();
					}
					break;
				case 1062: // 上传音频成功
					try {
						String key = (String) msg.obj;
						// The audio key is set before any picture upload, so the final post
						// carries both.
						taskRequest.setAudioUrl(key);
						// From here on the chain continues exactly like the non-voice branch of
						// submitTask.
						if (picIndex < localPicPaths.size()) {
							HdNetManager.getUuId(context, handler);
						} else {
							if (netPicPaths.size() > 0) {
								taskRequest.setImages(HdUtils.transListToString(netPicPaths));
							}
							HdNetManager.postTask(context, handler, taskRequest);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("发布失败,稍后再试");
						e.printStackTrace();
					}
					break;
				case 1063: // 上传音频失败
					// No flag records a finished audio upload, so the next submit for a voice
					// order with local audio requests an audio uuid again.
					showLoadingNonBlocking("发布失败,稍后再试");
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public void initData() {
		// Submit clicks reach onClick below, and both check boxes reach onCheckedChanged.
		findViewById(R.id.submitBtn).setOnClickListener(this);
		useBalanceCheck.setOnCheckedChangeListener(this);
		secondOptionCheck.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 516: // 支付结果
			if (resultCode == Activity.RESULT_OK) {
				// A RESULT_OK result is expected to carry extras holding pay_result and error_msg.
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				// Success takes the same route as an empty charge in case 1014: the main screen
				// with a broadcast for flags 1 and 3, the map screen with taskId and coordinates
				// otherwise.
				if (result != null && result.equals("success")) {
					showLoadingBlocking("发布成功");
					if (sourceFlag == 1 || sourceFlag == 3) {
						Intent intent1 = new Intent(context,
								HdMainActivity.class).putExtra("FLAG", 0);
						startActivity(intent1);
						sendBroadcast(new Intent("cn.solridor.takPool.change"));
						finish();
					} else {
						startActivity(new Intent(context,
								PushTaskMapActivity.class).putExtra("TID",
								taskId).putExtra("LATITUDE", latitude).putExtra(
								"LONGITUDE", longitude));
						finish();
					}
				} else if (result != null && result.equals("fail")) {
					showLoadingNonBlocking("支付失败");
				} else if (result != null && result.equals("cancel")) {
					showLoadingNonBlocking("用户已取消");
				} else {
					showLoadingNonBlocking("支付失败");
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				showLoadingNonBlocking("用户已取消");
			} else {
				// Result code 2 gets its own message; any other unrecognised code is reported as a
				// failed payment.
				if (resultCode == 2) {
					showLoadingNonBlocking("无效的凭证提交");
				} else {
					showLoadingNonBlocking("支付失败");
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.useBalanceCheck:
			// Besides the displayed amount, this decides the remaining flag of the payout built in
			// case 1013.
			useBalance = isChecked;
			refreshPayAmount();
			break;
		case R.id.secondOptionCheck:
			secondOptionChecked = isChecked;
			refreshPayAmount();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first, so BaseActivity's click handling still applies to every view.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submitBtn:
			submitTask();
			break;
		}
	}

}
