/*
 * Edits a user profile. Fields come from the USER and ACCOUNT extras and then from a profile
 * fetch, and each edit updates both the on-screen text and userInfo and sets modified. Text fields
 * are edited in child activities that return through onActivityResult, sex through GenderDialog
 * and birthday through BirthdayDatePicker, and all replies arrive on one Handler keyed by
 * msg.what. Saving with a new avatar chains a UUID request, an upload of the local picture and
 * then the profile update; without a new avatar it sends the update directly. A successful update
 * returns result 201 and closes the screen.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.task.MultiPicOneActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.net.bean.response.HdRpUuid;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.LxQiniuUploadUtils;
import cn.solridor.widget.datepicker.BirthdayDatePicker;
import cn.solridor.widget.datepicker.DatePickListener;
import cn.solridor.widget.dialog.GenderDialog;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;

/**
 * 编辑信息
 */
public class UpdateAcitivity extends BaseActivity implements DatePickListener {

	TextView sexText;

	private RoundImageView avatar;
	private TextView nickText;
	private TextView birthdayText, introText, industryText, skillText;

	private BirthdayDatePicker datePicker;

	GenderDialog sexDialog;

	/**
	 * Set by every edit path; the update button sends a request only when this is true and
	 * otherwise just closes.
	 */
	boolean modified = false;// true:信息有修改

	/**
	 * Local file of a newly picked avatar; when non-empty the save takes the UUID and upload path,
	 * and userInfo's avatar is set only after the upload reports back as what 1060.
	 */
	String newAvatarPath;

	/**
	 * userInfo is the object updatePersonData sends, so every edit must be written into it as well
	 * as into the view.
	 */
	HdRpPersonUserInfo userInfo = new HdRpPersonUserInfo();

	HdRpPersonAccountInfo accountInfo = new HdRpPersonAccountInfo();

	/**
	 * Copies only non-empty fields into the views, so empty fields keep whatever text is already
	 * shown and a second call after the profile fetch blanks nothing. Sex shows 女 only for exactly
	 * "women"; any other non-empty value shows 男.
	 */
	final void fillUserInfo() {
		if (userInfo == null)
			return;
		if (!TextUtils.isEmpty(userInfo.getNick()))
			nickText.setText(userInfo.getNick());
		if (!TextUtils.isEmpty(userInfo.getSex())) {
			sexText.setText((userInfo.getSex().equals("women") ? "女" : "男"));
		}
		if (!TextUtils.isEmpty(userInfo.getBirthday()))
			birthdayText.setText(userInfo.getBirthday());
		if (!TextUtils.isEmpty(userInfo.getIntro()))
			introText.setText(userInfo.getIntro());
		if (!TextUtils.isEmpty(userInfo.getIndustry()))
			industryText.setText(userInfo.getIndustry());
		if (!TextUtils.isEmpty(userInfo.getSkill()))
			skillText.setText(userInfo.getSkill());

		if (!TextUtils.isEmpty(userInfo.getAvatar()))
			HdUtils.setHeadUrl(context, userInfo.getAvatar(), this.avatar);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.update_info);
		context = this;
		avatar = (RoundImageView) findViewById(R.id.head_iv);
		nickText = (TextView) findViewById(R.id.nick_tv);

		sexText = (TextView) findViewById(R.id.sex_tv);
		birthdayText = (TextView) findViewById(R.id.birthday_tv);
		introText = (TextView) findViewById(R.id.intro_tv);
		industryText = (TextView) findViewById(R.id.industry_tv);
		skillText = (TextView) findViewById(R.id.skill_tv);
	}

	/**
	 * Callback from BirthdayDatePicker; the trimmed date goes into both the label and userInfo.
	 */
	@Override
	public void onDateSelected(String date) {
		this.birthdayText.setText(date.trim());
		userInfo.setBirthday(date.trim());
		modified = true;
	}

	@Override
	public void initView() {
		// Both extras replace the field initializers; a missing user extra keeps an empty userInfo,
		// which the edits fill. The profile request below later overwrites both through case 1005.
		userInfo = (HdRpPersonUserInfo) getIntent().getSerializableExtra("USER");
		if (userInfo == null)
			userInfo = new HdRpPersonUserInfo();
		accountInfo = (HdRpPersonAccountInfo) getIntent().getSerializableExtra("ACCOUNT");
		fillUserInfo();
		onContextReady(context);
		HdNetManager.getPersonProfile(context, handler, MyApp.instance.getHuanxinUser());
	}

	@Override
	public void initListener() {
		// This handler is given to HdNetManager, LxQiniuUploadUtils and GenderDialog, and the what
		// codes below must match the codes they send.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				// Upload succeeded: obj is the uploaded picture path, which becomes the avatar
				// before the profile update is sent; that update answers as 1007.
				case 1060: {
					try {
						String qiniuPicPath = (String) msg.obj;
						userInfo.setAvatar(qiniuPicPath);
						HdNetManager.updatePersonData(context, handler, userInfo);
					} catch (Exception e) {
						showLoadingNonBlocking("更新失败");
						e.printStackTrace();
					}
					break;
				}
				// Upload failed, so no profile update is sent.
				case 1061:
					showLoadingNonBlocking("更新失败");
					break;
				// Reply to updatePersonData, reached from either save path.
				case 1007: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String resp = vo.getContent();
						if (!vo.isOk()) {
							showLoadingNonBlocking(resp);
							return;
						}
						HdRpBasic res = JSON.parseObject(resp, HdRpBasic.class);
						// Session id and token are stored from every parsed reply, before its
						// result is checked.
						CommonUtils.saveST(context, res.getSessionId(),
								res.getToken());
						if (CommonUtils.isResponseOK(res)) {
							showLoadingBlocking("更新成功");
							// 201 tells the calling screen that the profile changed.
							setResult(201);
							finish();
						} else {
							String str = res.getError_code();
							if (!TextUtils.isEmpty(str)) {
								// 50001 means fields are incomplete and 50002 means submitting too
								// often. A non-numeric code makes parseInt throw into the catch
								// below, which here only logs.
								if (Integer.parseInt(str) == 50001) {
									showLoadingNonBlocking("字段不完整");
								} else if (Integer.parseInt(str) == 50002) {
									showLoadingNonBlocking("不要频繁提交");
								} else {
									showLoadingNonBlocking(resp);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				// Reply to getUuId, which is requested only when a new avatar was picked. The UUID
				// in its data names the upload of newAvatarPath under "headicon", which answers as
				// 1060 or 1061.
				case 1008: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String resp = vo.getContent();
						if (!vo.isOk()) {
							showLoadingNonBlocking(resp);
							return;
						}
						HdRpBasic res = JSON.parseObject(resp, HdRpBasic.class);
						CommonUtils.saveST(context, res.getSessionId(),
								res.getToken());
						if (CommonUtils.isResponseOK(res)) {
							HdRpUuid rpUuid = JSON.parseObject(resp, HdRpUuid.class);
							LxQiniuUploadUtils.uploadPic("headicon",
									newAvatarPath, rpUuid.getData(), handler);
						} else {
							String str = res.getError_code();
							if (!TextUtils.isEmpty(str)) {
								if (Integer.parseInt(str) == 50001) {
									showLoadingNonBlocking("字段不完整");
								} else if (Integer.parseInt(str) == 50002) {
									showLoadingNonBlocking("不要频繁提交");
								} else {
									showLoadingNonBlocking(resp);
								}
							}
						}
					} catch (Exception e) {
						showLoadingNonBlocking("更新失败");
						e.printStackTrace();
					}
					break;
				}
				// GenderDialog pick: obj is the shown label. 男 maps to "man" and anything else to
				// "women", the reverse of fillUserInfo.
				case 530: {
					String sex = (String) msg.obj;
					sexText.setText(sex);
					userInfo.setSex(sex.equals("男") ? "man" : "women");
					if (sexDialog != null)
						sexDialog.dismiss();
					modified = true;
					break;
				}
					// 选择性别
				case 529: {
					// Only dismisses the dialog; sex and modified stay unchanged.
					if (sexDialog != null)
						sexDialog.dismiss();
					break;
				}
				// Profile reply: on success the data is saved as JSON by HdUtils and set on MyApp
				// before the views are redrawn; error 50002 here shows the frequent-login text.
				case 1005:
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String resp = vo.getContent();
						if (vo.isOk()) {
							HdRpProfile res = JSON.parseObject(resp,
									HdRpProfile.class);
							CommonUtils.saveST(context, res.getSessionId(),
									res.getToken());
							if (CommonUtils.isResponseOK(res)) {
								HdUtils.savePersonFile2Json(context,
										res.getData());
								HdRpProfilePerson data = res.getData();
								MyApp.instance.setProfile(data);
								userInfo = data.getUserInfo();
								accountInfo = data.getAccountinfo();
								fillUserInfo();
								showLoadingBlocking("加载成功");
							} else {
								String str = res.getError_code();
								if (!TextUtils.isEmpty(str)) {
									if (Integer.parseInt(str) == 50002)
										showLoadingNonBlocking("频繁登录");
									else
										showLoadingNonBlocking(resp);
								}
							}
						} else {
							showLoadingNonBlocking(resp);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败请稍后再试");
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}

	@Override
	public void initData() {
		findViewById(R.id.leftmenu_btn).setOnClickListener(this);
		findViewById(R.id.head_rl).setOnClickListener(this);
		findViewById(R.id.nick_rl).setOnClickListener(this);
		findViewById(R.id.sex_rl).setOnClickListener(this);
		findViewById(R.id.birthday_rl).setOnClickListener(this);
		findViewById(R.id.intro_rl).setOnClickListener(this);
		findViewById(R.id.industry_rl).setOnClickListener(this);
		findViewById(R.id.skill_rl).setOnClickListener(this);
		findViewById(R.id.update).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes must match those passed in onClick. Only result 200 applies the VALUE
		// extra; any other result leaves the field as it was.
		switch (requestCode) {
		// 头像
		case 500 + 24:
			if (resultCode == 200) {
				modified = true;
				// Only the local path is kept here and the preview is decoded straight from the
				// file; userInfo's avatar waits for the upload.
				newAvatarPath = data.getStringExtra("VALUE");
				Drawable img = Drawable.createFromPath(newAvatarPath);
				avatar.setImageDrawable(img);
			}
			break;
		// 昵称
		case 500 + 7:
			if (resultCode == 200) {
				modified = true;
				String nickString = data.getStringExtra("VALUE");
				nickText.setText(nickString);
				userInfo.setNick(nickString);
			}
			break;
		// 介绍
		case 500 + 8:
			if (resultCode == 200) {
				modified = true;
				String content = data.getStringExtra("VALUE");
				introText.setText(content);
				userInfo.setIntro(content);
			}
			break;
		// 行业
		case 500 + 4:
			if (resultCode == 200) {
				modified = true;
				String traString = data.getStringExtra("VALUE");
				industryText.setText(traString);
				userInfo.setIndustry(traString);
			}
			break;
		// 技能标签
		case 500 + 6:
			if (resultCode == 200) {
				modified = true;
				String suitString = data.getStringExtra("VALUE");
				userInfo.setSkill(suitString);
				skillText.setText(suitString);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftmenu_btn:
			finish();
			break;
		// 头像
		case R.id.head_rl:
			startActivityForResult(new Intent(context,
					MultiPicOneActivity.class).putExtra("FLAG", 0),
					500 + 24);
			break;
		// 昵称
		case R.id.nick_rl:
			startActivityForResult(
					new Intent(context, PersonNickActivity.class).putExtra(
							"VALUE", userInfo.getNick()), 500 + 7);
			break;
		// 性别
		case R.id.sex_rl:
			try {
				// Built once with the sex known at the first tap; later taps reuse the same
				// dialog.
				if (sexDialog == null)
					sexDialog = new GenderDialog(context, handler, userInfo.getSex());
				CommonUtils.setBottomDialog(sexDialog);
				sexDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 出生日期
		case R.id.birthday_rl:
			// Also created once; its pick comes back through onDateSelected.
			if (datePicker == null) {
				datePicker = BirthdayDatePicker.create(this);
				datePicker.setDatePickListener(this);
			}
			CommonUtils.setBottomDialog(datePicker);
			datePicker.show();
			break;
		// 介绍
		case R.id.intro_rl:
			startActivityForResult(
					new Intent(context, PersonIntroduceActivity.class).putExtra(
							"VALUE", userInfo.getIntro()), 500 + 8);
			break;
		// 行业
		case R.id.industry_rl:
			startActivityForResult(
					new Intent(context, TradeActivity.class).putExtra("VALUE",
							userInfo.getIndustry()), 500 + 4);
			break;
		// 技能标签
		case R.id.skill_rl:
			startActivityForResult(
					new Intent(context, SuitActivity.class).putExtra("VALUE",
							userInfo.getSkill()), 500 + 6);
			break;
		case R.id.update: {
			// Both branches show the same loading dialog. The first starts the chain 1008, then
			// 1060, then 1007; the second goes straight to 1007.
			if (modified) {
				if (!TextUtils.isEmpty(newAvatarPath)) {
					showLoadingDialog(context, "修改提交中...");
					HdNetManager.getUuId(context, handler);
				} else {
					showLoadingDialog(context, "修改提交中...");
					HdNetManager.updatePersonData(context, handler, userInfo);
				}
			} else {
				finish();
			}
			break;
		}
		}
	}
}
