/*
 * Shows the signed-in user's profile page. It fetches the profile over the network, fills the
 * header, photo gallery, signs, intro and skill views, and routes taps to the edit, task, balance,
 * photo-wall and settings screens. Network replies come back as messages on the handler built in
 * initHandler, chosen by msg.what, and those branches write the shared fields userInfo,
 * accountInfo, imageList, imageCount and loaded. Screens opened for a result report back through
 * onActivityResult by request code: 520 and 512 for login, 509 for editing info, 510 for picking a
 * photo and 511 for editing the wall.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.task.MultiPicOneActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseFragment;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPersonAccountInfo;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpProfile;
import cn.solridor.net.bean.response.HdRpProfilePerson;
import cn.solridor.net.bean.response.HdRpSkills;
import cn.solridor.net.bean.response.HdRpUuid;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.LxQiniuUploadUtils;
import cn.solridor.widget.ImageCycleView;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {

	/**
	 * Gallery at the top; fillUserInfo hands it imageList together with the handler on every
	 * profile load.
	 */
	private ImageCycleView imageCycleView;

	private RoundImageView avatarView;

	private ImageView sexView;
	private TextView nickView;
	private TextView cityView;

	private TextView starSignView;
	/**
	 * Pull-to-refresh container. Every branch that ends a profile or skills load calls
	 * onRefreshComplete when it is refreshing, so the spinner never stays open after a reply.
	 */
	PullToRefreshScrollView scrollView;

	private TextView yearSignView;

	/**
	 * The three skill labels show at most the first three skills; fillUserInfo hides the unused
	 * ones.
	 */
	private TextView skillView1;

	private TextView skillView2;

	private TextView skillView3;

	private RelativeLayout skillLayout;

	private TextView introView;
	/**
	 * Shown or hidden only by the size of the skills list in a 1029 reply.
	 */
	LinearLayout skillContainer;

	// 照片墙中的照片数量
	private double imageCount = 0;

	/**
	 * Set from the "VALUE" extra of a 510 result and read when the 1008 reply arrives, so a second
	 * pick before that reply replaces the path that gets uploaded.
	 */
	String uploadPath = "";

	/**
	 * Replaced, never changed in place, on each profile load; passed to the photo-wall editor as
	 * the "LIST" extra.
	 */
	private List<String> imageList = new ArrayList<String>();

	/**
	 * Both stay null until the first successful 1005 reply and are then handed to the edit and
	 * balance screens.
	 */
	HdRpPersonUserInfo userInfo;

	HdRpPersonAccountInfo accountInfo;

	/**
	 * Set after a successful profile load, or once login has been opened for want of one, so onStart
	 * keeps retrying until one load succeeds but opens login only once.
	 */
	boolean loaded = false;

	/**
	 * Copies one profile into the views. Empty text fields keep whatever the view already showed,
	 * except the intro, which falls back to a placeholder, and the skills block, which is hidden.
	 * Any exception is swallowed, so views set before the failure stay updated.
	 */
	private void fillUserInfo(HdRpPersonUserInfo info) {
		try {
			if (info != null) {
				String imagewall = info.getImagewall();
				// An empty image wall empties imageList, imageCount and the gallery.
				if (!TextUtils.isEmpty(imagewall)) {
					List<String> images = HdUtils.transStrings2List(imagewall);
					imageList = images;
					imageCount = imageList.size();
					imageCycleView.setImageResources(images, handler);
				} else {
					imageList = new ArrayList<String>();
					imageCount = 0;
					imageCycleView.setImageResources(imageList, handler);
				}
				String sex = info.getSex();
				String avatar =info.getAvatar();
				String city = info.getCity();
				String intro = info.getIntro();
				String skill = info.getSkill();
				String starsign = info.getStarsign();
				String yearsign = info.getYearsign();
				String nick = info.getNick();
				if (!TextUtils.isEmpty(sex)) {
					// After trimming, only "women" picks the female icon; any other non-empty
					// value picks the male one.
					sexView.setImageResource(sex.trim().equals("women") ? R.mipmap.sex_women
							: R.mipmap.sex_man);
				}
				if (!TextUtils.isEmpty(avatar)) {
					HdUtils.setHeadUrl(activity,avatar,avatarView);
				}
				if(!TextUtils.isEmpty(nick)){
					nickView.setText(nick);
				}
				if (!TextUtils.isEmpty(city)) {
					cityView.setText(city);
				}
				if (!TextUtils.isEmpty(intro)) {
					introView.setText(intro);
				} else {
					introView.setText("这个人太懒了,连自我介绍都没有~");
				}
				if (!TextUtils.isEmpty(starsign)) {
					starSignView.setText(starsign);
				}
				if (!TextUtils.isEmpty(yearsign)) {
					yearSignView.setText(yearsign);
				}
				if (!TextUtils.isEmpty(skill)) {
					skillLayout.setVisibility(View.VISIBLE);
					List<String> list = HdUtils.transStrings2List(skill);
					int count = list.size();
					// One skill shows the raw skill string instead of list.get(0). Three or more
					// show only the first three entries; any further skills are not displayed.
					if (count == 1) {
						skillView1.setText(skill);
						skillView1.setVisibility(View.VISIBLE);
						skillView2.setVisibility(View.GONE);
						skillView3.setVisibility(View.GONE);
					} else if (count == 2) {
						skillView1.setText(list.get(0));
						skillView2.setText(list.get(1));
						skillView1.setVisibility(View.VISIBLE);
						skillView2.setVisibility(View.VISIBLE);
						skillView3.setVisibility(View.GONE);
					} else {

						skillView1.setText(list.get(0));
						skillView2.setText(list.get(1));
						skillView3.setText(list.get(2));
						skillView1.setVisibility(View.VISIBLE);
						skillView2.setVisibility(View.VISIBLE);
						skillView3.setVisibility(View.VISIBLE);
					}
				} else {
					skillLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When logged in, shows the loading dialog and requests the profile by user name; the reply is
	 * handled as message 1005. Otherwise it stops the pull spinner, sets loaded so onStart will
	 * not open login again, and opens login with 520, whose 200 result fetches both profile and
	 * skills.
	 */
	final void refreshProfile(String loading) {
		try {
			if (HdUtils.hasLogin(activity)) {
				showLoadingDialog(activity, loading);
				HdNetManager.getPersonProfile(activity, handler,HdUtils.getUserName(activity));
			} else { 
				if (scrollView.isRefreshing()) {
					scrollView.onRefreshComplete();
				}
				loaded = true;
				startActivityForResult(new Intent(activity,
						HdLoginActivity.class),
						520);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initViews() {
		// activity is assigned here before registerReceivers uses it, so initViews must run before
		// any method that touches activity.
		activity = getActivity();
		imageCycleView = (ImageCycleView) rootView.findViewById(R.id.layout_icv_gallery);
		yearSignView = (TextView) rootView.findViewById(R.id.mone_personinfo_age);
		sexView = (ImageView) rootView.findViewById(R.id.sex_icon);
		nickView = (TextView) rootView.findViewById(R.id.mone_cardname_tv);
		cityView = (TextView) rootView.findViewById(R.id.mone_cardcity_tv);
		starSignView = (TextView) rootView.findViewById(R.id.mone_sign_tv);
		skillView1 = (TextView) rootView.findViewById(R.id.tv_skill_1);
		skillView2 = (TextView) rootView.findViewById(R.id.tv_skill_2);
		skillView3 = (TextView) rootView.findViewById(R.id.tv_skill_3);
		skillLayout = (RelativeLayout) rootView.findViewById(R.id.rl_skill);
		avatarView = (RoundImageView) rootView.findViewById(R.id.avata_image);
		introView = (TextView) rootView.findViewById(R.id.mone_self_introduce_text);
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.mone_scrollview);
		skillContainer = (LinearLayout) rootView.findViewById(R.id.mone_line_skills);
		registerReceivers();
	}

	@Override
	public void initHandler() {

		// dispatchMessage is overridden instead of handleMessage. It calls super first, so a
		// posted Runnable still runs; such a message has what 0 and matches no case below.
		handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				// Profile reply. The session id and token are saved before the result is checked,
				// so even an error reply refreshes them.
				case 1005: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String rspJson = vo.getContent();
						if (vo.isOk()) {
							HdRpProfile rpProfile = JSON.parseObject(rspJson,
									HdRpProfile.class);
							CommonUtils.saveST(activity,
									rpProfile.getSessionId(), rpProfile.getToken());
							if (!CommonUtils.isResponseOK(rpProfile)) {
								// 判断令牌
								String error_code = rpProfile.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									// A non-numeric error code throws NumberFormatException, which
									// lands in the catch and shows the generic load-failure toast.
									// An empty code shows nothing.
									int code = Integer.parseInt(error_code);
									if (code == 50002) {
										showToast("频繁登录");
									} else if (code == 53000) {
										loaded = true;
										startActivityForResult(new Intent(
												activity,
												HdLoginActivity.class),
												520);
									} else {
										showToast(rspJson);
									}
								}
							} else {
								// 保存到本地
								HdUtils.savePersonFile2Json(activity,
										rpProfile.getData());
								HdRpProfilePerson person = rpProfile
										.getData();
								MyApp.instance
										.setProfile(person);
								userInfo = person.getUserInfo();
								accountInfo = person.getAccountinfo();
								loaded = true;
								showSuccessToast("加载完毕");
								fillUserInfo(userInfo);
							}
						} else {
							showToast(rspJson);
						}
					} catch (Exception e) {
						showToast("加载数据失败");
						e.printStackTrace();
					}
					// Runs after the try and catch, so the spinner stops on success, error code
					// and exception alike.
					if (scrollView.isRefreshing()) {
						scrollView.onRefreshComplete();
					}
				}
					break;
				// Upload-credential reply for a photo picked through request 510. On success the
				// same JSON is parsed again as HdRpUuid, and uploadPath is uploaded under the
				// "headicon" key with that uuid, passing this handler.
				case 1008: {// 获取到七牛的凭证
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String rspJson = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic basic = JSON.parseObject(rspJson,
									HdRpBasic.class);
							CommonUtils.saveST(activity,
									basic.getSessionId(), basic.getToken());
							if (CommonUtils
									.isResponseOK(basic)) {
								HdRpUuid rpUuid = JSON.parseObject(rspJson,
										HdRpUuid.class);
								LxQiniuUploadUtils.uploadPic("headicon",
										uploadPath, rpUuid.getData(), handler);
							} else {
								// 判断令牌
								String error_code = basic.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									int code = Integer.parseInt(error_code);
									// 50001 and 50002 show the same text.
									if (code == 50001) {
										showToast("字段不完整");
									} else if (code == 50002) {
										showToast("字段不完整");
									} else {
										showToast(rspJson);
									}
								}
							}
						} else {
							showToast(rspJson);
						}
					} catch (Exception e) {
						showToast("新增照片失败,稍后再试");
						e.printStackTrace();
					}
				}
					break;
				// Skills reply, requested after a 520 login result. Only the list size matters
				// here: a non-zero count shows skillContainer and zero hides it.
				case 1029: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String rspJson = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic basic = JSON.parseObject(rspJson,
									HdRpBasic.class);
							CommonUtils.saveST(activity,
									basic.getSessionId(), basic.getToken());
							if (CommonUtils
									.isResponseOK(basic)) {
								HdRpSkills skills = JSON.parseObject(rspJson,
										HdRpSkills.class);
								int i = skills.getData().size();
								if (i > 0) {
									skillContainer.setVisibility(View.VISIBLE);
								} else {
									skillContainer.setVisibility(View.GONE);
								}
								showSuccessToast("加载成功");
							} else {
								// 判断令牌
								String error_code = basic.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									int code = Integer.parseInt(error_code);
									if (code == 50001) {
										showToast("字段不完整");
									} else if (code == 50002) {
										showToast("不要频繁提交");
									} else if (code == 50003) {
										showToast("该用户还没有技能");
									} else {
										showToast(rspJson);
									}
								}
							}
						} else {
							showToast(rspJson);
						}
					} catch (Exception e) {
						showToast("加载失败");
						e.printStackTrace();
					}
					if (scrollView.isRefreshing()) {
						scrollView.onRefreshComplete();
					}
				}
					break;
				// A photo was added. The profile is reloaded so the gallery and imageCount pick up
				// the new photo. This lookup uses getHuanxinUser, while refreshProfile uses
				// getUserName.
				case 1038: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String rspJson = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic basic = JSON.parseObject(rspJson,
									HdRpBasic.class);
							CommonUtils.saveST(activity,
									basic.getSessionId(), basic.getToken());
							if (CommonUtils
									.isResponseOK(basic)) {
								showSuccessToast("新增照片成功");
								showLoadingDialog(activity, "更新数据中");
								HdNetManager
										.getPersonProfile(
												activity,
                                                handler,
												MyApp.instance
														.getHuanxinUser());
							} else {
								// 判断令牌
								String error_code = basic.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									int code = Integer.parseInt(error_code);
									if (code == 50001) {
										showToast("字段不完整");
									} else if (code == 50002) {
										showToast("不要频繁提交");
									} else if (code == 50003) {
										showToast("添加失败");
									} else {
										showToast(rspJson);
									}
								}
							}
						} else {
							showToast(rspJson);
						}
					} catch (Exception e) {
						showToast("操作失败请稍后再试");
						e.printStackTrace();
					}
				}
					break;
				case 1060: {
					// The message object is cast straight to String and handed to addPersonImg
					// with this handler.
					String base64 = (String) msg.obj;
					HdNetManager.addPersonImg(activity,
                            handler, base64);
				}
					break;
				case 1061:
					showToast("操作失败请稍后再试");
					break;
				}
			}

		};
	}

	@Override
	public void showLoading() {
		// The BaseFragment loading hook starts a profile load through the same login check as
		// every refresh.
		refreshProfile("加载中...");
	}

	@Override
	public void bindListeners() {
		// The fragment is the click listener for every row; onClick below dispatches on the view
		// id.
		rootView.findViewById(R.id.mone_editinfo).setOnClickListener(
				this);
		rootView.findViewById(R.id.mine_waitxecuteg).setOnClickListener(this);
		rootView.findViewById(R.id.share_task_layout).setOnClickListener(this);
		rootView.findViewById(R.id.add_pic_layout).setOnClickListener(this);
		rootView.findViewById(R.id.edit_pic_layout).setOnClickListener(this);
		rootView.findViewById(R.id.mine_balance_rl).setOnClickListener(this);
		rootView.findViewById(R.id.setting_rl).setOnClickListener(this);
		rootView.findViewById(R.id.callcenterl).setOnClickListener(this);
		// Only pulling from the top is enabled. A pull-down refetches the profile; a pull-up loads
		// nothing and just closes the spinner after 1000 ms.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						refreshProfile("数据更新中...");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						new android.os.Handler()
								.postDelayed(
										new Runnable() {
											@Override
											public void run() {
												scrollView.onRefreshComplete();
											}
										}, 1000);
					}
				});
	}

	/**
	 * Registers two receivers on the host activity; onDestroy unregisters the same two, so the
	 * calls must stay paired.
	 */
	public void registerReceivers() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.hdhd.key.back");
		activity.registerReceiver(keyBackReceiver,
				mFilter);
		// 登录状态变化的广播
		IntentFilter loginChange = new IntentFilter();
		loginChange
				.addAction("cn.solridor.loginchange");
		activity.registerReceiver(loginChangeReceiver,
				loginChange);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A 200 result from login loads both the profile and the skills. Each reply then arrives
		// on the handler as its own message.
		case 520:
			if (resultCode == 200) {
				showLoadingDialog(activity, "更新数据中");
				HdNetManager.getPersonProfile(
						activity, handler,
						MyApp.instance.getHuanxinUser());
				//加载所会的技能
				HdNetManager.getSkills(activity, handler, HdUtils.getUid(activity));
			}
			break;
		case 509:
			if (resultCode == 201) {
				refreshProfile("更新数据中...");
			}
			break;
		case 512:
			if (resultCode == 200) {
				refreshProfile("更新数据中...");
			}
			break;
		case 510:
			if (resultCode == 200) {
				// The picked photo's path is kept, and a credential request starts the upload that
				// continues in the 1008 branch.
				uploadPath = data.getStringExtra("VALUE");
				showMessage(activity, "新增照片中...");
				// 获取上传凭证
				HdNetManager.getUuId(
						activity, handler);
			}
			break;
		case 511:
			// The wall editor's 200 result reloads the profile without a loading dialog. The case
			// has no break and falls into default, which only breaks.
			if (resultCode == 200) {
				HdNetManager.getPersonProfile(
						activity, handler,
						MyApp.instance.getHuanxinUser());
			}
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mone_editinfo: {// 编辑属性
			if (HdUtils.hasLogin(activity)) {
				// userInfo and accountInfo may still be null here if no profile load has succeeded
				// yet.
				startActivityForResult(
						new Intent(activity,
								UpdateAcitivity.class)
								.putExtra("USER", userInfo)
								.putExtra("ACCOUNT", accountInfo),
						509);
			} else {
				startActivityForResult(new Intent(activity,
						HdLoginActivity.class),
						512);
			}
		}
			break;
		case R.id.share_task_layout: {// 我的任务列表
			Intent intent = new Intent(activity,
					MyTaskListActivity.class);
			intent.putExtra("FLAG", 0);
			startActivity(intent);
		}
			break;
		case R.id.mine_waitxecuteg: {// 我的任务-待执行单列表
			Intent intent = new Intent(activity,
					MyTaskListActivity.class);
			intent.putExtra("FLAG", 1);
			startActivity(intent);
		}
			break;
		case R.id.mine_balance_rl: {// 我的账户中心
			if (HdUtils.hasLogin(activity)) {
				// Before the first load there is no account data, so the tap only fetches the
				// profile and the user must tap again to open the balance screen.
				if (accountInfo != null) {
					startActivity(new Intent(activity,
							BalanceActivity.class).putExtra(
							"ACCOUNT", accountInfo));
				} else {
					// 获取一次数据
					HdNetManager.getPersonProfile(
							activity, handler,
							HdUtils.getUserName(activity));
				}
			} else {
				startActivityForResult(new Intent(activity,
						HdLoginActivity.class),
						512);
			}
		}
			break;
		case R.id.add_pic_layout: {
			// 添加照片
			if (imageCount >= 5) {
				showProgressToast(activity,
						R.drawable.toast_notify_failure,
						"个人照片墙最多5张照片");
			} else {
				startActivityForResult(new Intent(activity,
						MultiPicOneActivity.class).putExtra("FLAG", 1),
						510);
			}
		}
			break;
		case R.id.edit_pic_layout:// 编辑照片墙
			if (HdUtils.hasLogin(activity)) {
				startActivityForResult(new Intent(activity, UpdateMyPicActivity.class).putExtra("LIST", (Serializable)imageList), 511);
			} else {
				startActivityForResult(new Intent(activity,
						HdLoginActivity.class),
						512);
			}
			break;
		case R.id.callcenterl: {
			callPhone(activity, "010-00000000");
		}
			break;
		case R.id.setting_rl:
			startActivity(new Intent(activity, SettingActivity.class));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, because the framework attaches the returned view itself.
		rootView = inflater.inflate(
				R.layout.fragment_main_minefragment, container, false);
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receivers that initViews registered; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		activity.unregisterReceiver(keyBackReceiver);
		activity.unregisterReceiver(loginChangeReceiver);
	}

	@Override
	public void onStart() {
		// refreshProfile runs before super.onStart, and only until a load has succeeded or login
		// has been opened.
		if (!loaded) {
			refreshProfile("加载中...");
		}
		super.onStart();
	}
}
