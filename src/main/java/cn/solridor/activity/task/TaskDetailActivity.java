/*
 * Screen that loads one task from the server by the TID intent extra, shows its details, and
 * offers the actions allowed for the current viewer and task state. A load reply goes to bindTask,
 * which sets role, taskType, state, joined and isOwner, fills the views, and then calls
 * updateButtons to set the labels of the three bottom buttons. onClick reads those labels to pick
 * an action, such as cancelling, paying, raising the reward, accepting, confirming or appraising.
 * Each action sends a request whose reply returns to the Handler built in initListener. Results
 * from screens started for a result come back through onActivityResult, which reloads the task or
 * closes the screen with result 201.
 */
package cn.solridor.activity.task;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.adapter.HeadGridAdapter;
import cn.solridor.activity.adapter.ImageGridAdapter;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.activity.talent.TalentListAcitivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.im.huanxin.activity.ChatActivity;
import cn.solridor.model.ChatPerson;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.ShareEntity;
import cn.solridor.net.bean.request.HdRqAccept;
import cn.solridor.net.bean.request.HdRqAgree;
import cn.solridor.net.bean.request.HdRqLikeTask;
import cn.solridor.net.bean.request.HdRqPayout;
import cn.solridor.net.bean.request.HdRqTaskDetail;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpBasicOneData;
import cn.solridor.net.bean.response.HdRpPay;
import cn.solridor.net.bean.response.HdRpShareDatas;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.net.bean.response.HdRpTaskes;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HDConstants;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.MyGridView;
import cn.solridor.widget.MyListView;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.widget.dialog.ConfirmDialogListener;
import cn.solridor.widget.dialog.InputCallback;
import cn.solridor.widget.dialog.MoneyDialog;
import cn.solridor.widget.record.AudioPlayer;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the BaseActivity hooks initLayout, initView, initListener and initData, and overrides
 * onClick, so this activity is the click listener for every view registered in initData.
 */
public class TaskDetailActivity extends BaseActivity {

	TextView partnersText;
	private MyListView imageListView;
	private ImageGridAdapter imageAdapter;
	TextView nickText;
	TextView durationText;
	TextView moneyText;
	TextView distanceText;
	TextView descText;
	TextView extraText;
	/**
	 * The audio icon; playAudio swaps its background between an animation and a still frame.
	 */
	View audioView;
	LinearLayout actionLayoutA;
	LinearLayout actionLayoutB;
	/**
	 * The current text of these three buttons is the command they trigger: onClick compares the
	 * trimmed label with fixed strings. A label set in updateButtons must match those strings
	 * exactly, or a tap does nothing. Labels such as "申请取消中" and "已删除" have no match, so they are
	 * display only.
	 */
	TextView leftButton;
	TextView middleButton;
	TextView rightButton;
	RoundImageView avatarImage;
	TextView infoTextA;
	TextView infoTextB;
	LinearLayout followLayout;
	/**
	 * Set only in bindTask's branch for an empty description, so a non-empty value means the task
	 * is shown in audio mode.
	 */
	private String audioUrl = "";// 音频文件网址
	ImageView sexImage;
	LinearLayout audioLayout;
	TextView noImagesText;
	private boolean commented = false;// 是否已评价
	/**
	 * Only ever set to true, from a joined value of "1", and only when the owner flag is present
	 * and the user is logged in. onClick passes it to startChat to choose the chat mode.
	 */
	private boolean joined = false;// 是否已接单
	/**
	 * Decides which phone number chat and calling use (tocall for the owner, fromcall otherwise)
	 * and is sent as the ISSELF extra to the receiver list.
	 */
	boolean isOwner = false;// 是否自己创建的任务
	private boolean isServiceProvider = false;
	private int maxItems = 10;
	private List<String> partners = new ArrayList<String>();
	private HeadGridAdapter partnerAdapter;
	MyGridView partnersGrid;
	private List<String> images = new ArrayList<String>();
	private int role = 2;// 0: 自己；1:参与者; 2:陌生人
	/**
	 * Stays at -1 until a state string is parsed, so before the first load the CANSELECT extra
	 * built as state == 1 is false.
	 */
	int state = -1;// 该任务的状态
	/**
	 * Set from the type field: "1" gives 1, and any other non-empty value gives 2. Several owner
	 * and participant states show different buttons for the two types.
	 */
	private int taskType = 1;// 任务类型
	PullToRefreshScrollView refreshScrollView;
	/**
	 * Kept in a field because the dialog's own callbacks dismiss it through this reference. Each
	 * showPayDialog replaces it.
	 */
	MoneyDialog dialog;
	/**
	 * Read once from the TID extra and used by most requests. cancel sends the tid of the loaded
	 * task instead.
	 */
	String taskId;
	/**
	 * The uid from the loaded response data. bindTask compares it with the local uid to pick role
	 * 0, and the avatar click passes it to PersonDetailActivity, where it is still null before the
	 * first load.
	 */
	String ownerUid;
	// 地理位置
	private String location;
	/**
	 * Starts as an empty instance so that methods reading it before the first reply have an object
	 * to call. Each successful load replaces it.
	 */
	HdRpTask task = new HdRpTask();
	/**
	 * The activity reference handed to HdNetManager.openShare alongside context.
	 */
	TaskDetailActivity hostActivity;

	/**
	 * Turns one task reply into screen state and views. The order inside matters: taskType is set
	 * before the owner block because isServiceProvider depends on it, and role, joined and state
	 * must all be set before updateButtons runs at the end. Any exception inside the try, such as
	 * a non-numeric state, is printed and skips the rest of the view binding.
	 */
	private void bindTask(HdRpTask task) {
		try {
			String type,state;
			// 任务类型
			type = task.getType();
			// An empty type leaves taskType at its previous value, which is 1 on the first load.
			if(!TextUtils.isEmpty(type)){
				if (type.equals("1")) {
					taskType = 1;
				}else {
					taskType = 2;
				}
			}
			
			String isOwnerStr = task.getOwner();
			// The whole role and joined block depends on a non-empty owner flag. Without it, role
			// and joined keep their previous values, which are 2 and false on the first load.
			if (!TextUtils.isEmpty(isOwnerStr)) {
				if (isOwnerStr.equals("true")) {
					isOwner = true;
				}else {
					isOwner = false;
				}
				if (isOwner) {
					role = 0;
				}else {
					if(taskType==2){
						isServiceProvider = true; 
					}
				}
				// The login check runs after the owner check and overrides it. For example, an
				// owner flag of "true" first sets role 0, but a logged-out user ends with role 2.
				boolean islogin = HdUtils.hasLogin(context);
				if (!islogin) {
					role = 2;// 未登录
				}else {
					String suid, uid;
					suid = task.getSuid();
					uid = HdUtils.getUid(context);
					// Worked case: the owner flag is "false", the user is logged in, and suid "42"
					// equals the local uid "42", so role becomes 1. ownerUid "7" does not match,
					// so role stays 1. If ownerUid also matched, the next check would turn it into
					// 0, so ownership wins.
					if (!TextUtils.isEmpty(suid)&&!TextUtils.isEmpty(uid)&&uid.equals(suid)) {
						role = 1;// 登录了，但不是自己的任务且接受了该任务
					}
					if (!TextUtils.isEmpty(ownerUid)&&!TextUtils.isEmpty(uid)&&ownerUid.equals(uid)) {
						role= 0;// 自己的任务
					}
				
					// 判断是否已接
					String joinedStr = task.getJoined();
					if (!TextUtils.isEmpty(joinedStr)) {
						if (joinedStr.equals("1")) {
							joined = true;
						}
					}
				}
			}
		
			// Integer.parseInt throws on text that is not a number. The outer catch then skips all
			// remaining view binding, although updateButtons still runs.
			state = task.getState();
			if (!TextUtils.isEmpty(state)) {
				this.state = Integer.parseInt(state);
			}
			// 判断是否已评价过
			String commentedStr = task.getCommented();
			if (!TextUtils.isEmpty(commentedStr)) {
				commented = commentedStr.equals("true");
			}

			if (!TextUtils.isEmpty(task.getNick()))
				nickText.setText(task.getNick());
			if (!TextUtils.isEmpty(task.getAvatar()))
				HdUtils.setHeadUrl(context, task.getAvatar(), avatarImage);
			// Any sex value other than "women" shows the man icon.
			if (!TextUtils.isEmpty(task.getSex()))
				sexImage.setImageResource(task.getSex().equals("women") ? R.mipmap.sex_women
						: R.mipmap.sex_man);

			
			// The money display is formatted by HdUtils.setTaskMoney. The 1050 reply later
			// overwrites it with a plain amount string.
			HdUtils.setTaskMoney(task, moneyText);
			String duration;
			duration = task.getDuration();

			if (!TextUtils.isEmpty(duration))
				durationText.setText(HdUtils.transHs2S(duration) + " 发布");

			if (!TextUtils.isEmpty(task.getDistance()))
				distanceText.setText("距我" + HdUtils.getDistance(task.getDistance()));

			// 获取是否已点赞
			String followStr = task.getFollow();
			// The like layout is marked selected when the follow value is "0".
			if (!TextUtils.isEmpty(followStr)) {
				followLayout.setSelected(followStr.equals("0"));
			}

			String partnersStr = task.getPartners();
			// Only a non-empty partners string replaces the list, so an empty value keeps whatever
			// list was held before.
			if (!TextUtils.isEmpty(partnersStr)) {
				partners = HdUtils.transStrings2List(partnersStr);
			}
			// A fresh adapter is created on each load, so a refresh rebuilds the avatar grid from
			// the current list.
			if (partners.size() > 0) {
				partnersText.setText("已有" + partners.size()
						+ "人参与");
				partnersText.setVisibility(View.VISIBLE);
				partnerAdapter = new HeadGridAdapter(context, partners);
				partnersGrid.setAdapter(partnerAdapter);
				partnersGrid.setVisibility(View.VISIBLE);
			} else {
				partnersText.setVisibility(View.GONE);
				partnersGrid.setVisibility(View.GONE);
			}

			// Text description and audio are mutually exclusive: a description hides the audio
			// row, and an empty one shows the row and records the audio URL for playAudio.
			String desc = task.getDesc();
			if (!TextUtils.isEmpty(desc)) {
				descText.setVisibility(View.VISIBLE);
				audioLayout.setVisibility(View.GONE);
				descText.setText(desc);
			} else {
				descText.setVisibility(View.GONE);
				audioLayout.setVisibility(View.VISIBLE);
				audioUrl = task.getAudioUrl();
			}

			// Images follow the same rule: a non-empty list string shows the image list with a new
			// adapter, and an empty one shows the no-images text instead.
			String imgStrs = task.getImages();
			if (!TextUtils.isEmpty(imgStrs)) {
				noImagesText.setVisibility(View.GONE);
				imageListView.setVisibility(View.VISIBLE);
				images = HdUtils.transStrings2List(imgStrs);
				imageAdapter = new ImageGridAdapter(context, images);
				imageListView.setAdapter(imageAdapter);
			} else {
				noImagesText.setVisibility(View.VISIBLE);
				imageListView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Called outside the try, so the buttons are still refreshed when binding throws.
		// updateButtons parses state again itself.
		updateButtons(task);
	}

	/**
	 * Sends the detail request with the task id and the location captured in initView. The handler
	 * is passed along so the reply reaches the case that parses HdRpTaskes and calls bindTask.
	 * Used for the first load, pull-down refresh and every reload after a child screen.
	 */
	private void loadTaskDetail(String msg) {
		HdRqTaskDetail request = new HdRqTaskDetail(taskId, location);
		HdNetManager.queryTaskDetail(context, handler, request);
	}


	/**
	 * Starts the external payment screen through an explicit component in this app's package,
	 * under the wxapi subpackage, with the server charge string as an extra. flag becomes the
	 * request code, 516 for payment or 522 for a raised reward, so onActivityResult knows which
	 * flow returned. A failure to start is only printed and shows no message.
	 */
	private void startPayment(String charge, int flag) {
		try {
			Intent intent = new Intent();
			String packageName = getPackageName();
			ComponentName componentName = new ComponentName(packageName,
					packageName + ".wxapi.WXPayEntryActivity");
			intent.setComponent(componentName);

			intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);

			this.startActivityForResult(intent, flag);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进入聊天
	 */
	private void startChat(boolean isJoin) {
		// A second login check inside the method; a logged-out user is sent to login with request
		// 520.
		if (HdUtils.hasLogin(context)) {
			ChatPerson targetUser = new ChatPerson();
			targetUser.setNick(task.getNick());
			targetUser.setAvatar(task.getAvatar());
			targetUser.setSex(task.getSex());
			// The owner chats with the tocall number and everyone else with the fromcall number.
			// The ChatPerson object is used only to carry that number into the intent.
			if (isOwner) {
				targetUser.setMobile(task.getTocall());
			} else {
				targetUser.setMobile(task.getFromcall());
			}
			// When the user has joined, the chat opens with FLAG 4 and no task. Otherwise FLAG 3
			// also carries the whole task. Both use request 527, and a result of 201 there reloads
			// the task.
			if (isJoin) {
				startActivityForResult(new Intent(context, ChatActivity.class)
						.putExtra("userId", targetUser.getMobile())
						.putExtra("chatType", 1)
						.putExtra("FLAG", 4),527);
			} else {
				startActivityForResult(new Intent(context, ChatActivity.class)
						.putExtra("TASK", task)
						.putExtra("userId", targetUser.getMobile())
						.putExtra("chatType", 1)
						.putExtra("FLAG", 3),527);
			}
		} else {
			startActivityForResult(new Intent(context, HdLoginActivity.class),
					520);
		}
	}

	/**
	 * 根据任务的状态刷新底部按钮的状态
	 * 
	 * @param task
	 */
	private void updateButtons(HdRpTask task) {
		// Re-reads state and the commented flag straight from the task, so this method can run on
		// its own without relying on bindTask having parsed them.
		String state, commentStr;
		state = task.getState();
		commentStr = task.getCommented();
		try {
			// With an empty state nothing is changed, and the views keep their previous
			// visibility.
			if (!TextUtils.isEmpty(state)) {
				this.state = Integer.parseInt(state);
				// The five surrounding views are hidden first so that each branch only turns on
				// what it needs. The three buttons are not reset, so a state with no case below
				// keeps the buttons from the last render.
				actionLayoutA.setVisibility(View.GONE);
				followLayout.setVisibility(View.GONE);
				actionLayoutB.setVisibility(View.GONE);
				infoTextA.setVisibility(View.GONE);
				infoTextB.setVisibility(View.GONE);
				// Example for the owner: state "1", type 1 and partners "null" give left "取消",
				// middle "提高感谢费" in yellow on grey, and right "转发达人".
				if (role == 0) {// 自己的任务
					switch (this.state) {
					case 0:// 未支付
						middleButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.VISIBLE);
						leftButton.setVisibility(View.VISIBLE);
						leftButton.setText("取消");
						rightButton.setText("支付");
						break;
					case 1:// 支付成功，未接单
						// The literal string "null" counts the same as no partners. With partners
						// present, the owner picks a servicer instead of forwarding the task.
						if (taskType == 1) {
							if (TextUtils.isEmpty(task.getPartners())
									|| task.getPartners().equals("null")) {
								leftButton.setVisibility(View.VISIBLE);
								middleButton.setVisibility(View.VISIBLE);
								rightButton.setVisibility(View.VISIBLE);
								leftButton.setText("取消");
								middleButton.setText("提高感谢费");
								rightButton.setText("转发达人");
								middleButton.setBackgroundResource(R.drawable.btn_grey_bg);
								middleButton.setTextColor(HDConstants.MAIN_YELLOW_COLOR);
							} else {
								middleButton.setVisibility(View.GONE);
								leftButton.setVisibility(View.VISIBLE);
								rightButton.setVisibility(View.VISIBLE);
								leftButton.setText("取消");
								rightButton.setText("选择服务者");
							}
						} else {
							// For type 2, the owner also sees the chat and phone rows and the info
							// text. The raise action sits on the right button here, and onClick
							// handles it on either side.
							actionLayoutA.setVisibility(View.VISIBLE);
							infoTextA.setVisibility(View.VISIBLE);
							actionLayoutB.setVisibility(View.VISIBLE);
							middleButton.setVisibility(View.GONE);
							leftButton.setVisibility(View.VISIBLE);
							rightButton.setVisibility(View.VISIBLE);
							leftButton.setText("取消");
							rightButton.setText("提高感谢费");
						}
						break;
					case 2:// 已经接受了，进行中
						// "申请取消" goes to cancel, which sends the cancel application rather than a
						// delete because state is 2.
						actionLayoutA.setVisibility(View.VISIBLE);
						infoTextA.setVisibility(View.VISIBLE);
						actionLayoutB.setVisibility(View.VISIBLE);
						middleButton.setVisibility(View.GONE);
						leftButton.setVisibility(View.VISIBLE);
						rightButton.setVisibility(View.VISIBLE);
						leftButton.setText("申请取消");
						rightButton.setText("确认服务完成");
						break;
					case 3:// 服务成功
					
						// Completed service: only the middle "评价" button shows, which opens the
						// appraisal screen.
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setBackgroundResource(R.drawable.btn_grey_bg);
						middleButton.setText("评价");
						middleButton.setTextColor(HDConstants.MAIN_YELLOW_COLOR);
						break;
					case 4:// 已评价
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						// With an empty commented value the middle button is left as it was.
						// "true" lets the owner view the appraisal, and any other value offers to
						// write one.
						if (!TextUtils.isEmpty(commentStr)) {
							middleButton.setVisibility(View.VISIBLE);
							if (commentStr.equals("true")) {
								middleButton.setText("查看评价");
							} else {
								middleButton.setText("评价");
							}
							middleButton.setBackgroundResource(R.drawable.btn_grey_bg);
							middleButton.setTextColor(HDConstants.MAIN_YELLOW_COLOR);
						}
						break;
					case 5:// 申请退款
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("申请退款中");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 6:// 退款中
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("退款中");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 7:// 已取消
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						// Cancelled tasks offer a repost on the normal button style. The repost
						// closes this screen and opens the post form with the task.
						middleButton.setBackgroundResource(R.drawable.btn_bg);
						middleButton.setText("重新发布");
						break;
					case 8:// 已删除
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("已删除");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 9:// 已过期
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("已过期");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 10:// 被拒绝
						// The rejection notice is shown only for type 1. For type 2 the buttons
						// keep their previous state.
						if (taskType == 1) {
							leftButton.setVisibility(View.GONE);
							rightButton.setVisibility(View.GONE);
							middleButton.setVisibility(View.VISIBLE);
							middleButton.setText("指派被拒绝");
							middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						}
						break;
					case 12:// 申请取消中
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("申请取消中");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 13:// 争议中
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("等待客服仲裁");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					
					case 21:// 指派中
						// "指派中" is shown only for type 2 and has no click action.
						if (taskType == 2) {
							actionLayoutA.setVisibility(View.VISIBLE);
							infoTextA.setVisibility(View.VISIBLE);
							actionLayoutB.setVisibility(View.VISIBLE);
							leftButton.setVisibility(View.GONE);
							rightButton.setVisibility(View.GONE);
							middleButton.setVisibility(View.VISIBLE);
							middleButton.setText("指派中");
							middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						}
						break;
					case 22:
						 // State 22 only hides the left and right buttons and leaves the middle
						 // one as it was.
						 leftButton.setVisibility(View.GONE);
                         rightButton.setVisibility(View.GONE);
						break;
					}

				} else if (role == 1) {// 接受了任务，进入该界面
					// A participant (role 1). For state 1 and for state 21 with type 2, "拒绝" and
					// "接单" go to confirmAcceptDialog with false and true.
					switch (this.state) {

					case 1:// 支付成功，未接单(服务人)
						actionLayoutA.setVisibility(View.VISIBLE);
						actionLayoutB.setVisibility(View.VISIBLE);
						infoTextA.setVisibility(View.VISIBLE);
						middleButton.setVisibility(View.GONE);
						leftButton.setVisibility(View.VISIBLE);
						rightButton.setVisibility(View.VISIBLE);
						leftButton.setText("拒绝");
						rightButton.setText("接单");
						break;
					case 2:// 已经接受了，进行中(服务人)
						actionLayoutA.setVisibility(View.VISIBLE);
						actionLayoutB.setVisibility(View.VISIBLE);
						infoTextA.setVisibility(View.VISIBLE);
						actionLayoutA.setVisibility(View.VISIBLE);
						actionLayoutB.setVisibility(View.VISIBLE);
						infoTextA.setVisibility(View.VISIBLE);
						infoTextB.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						middleButton.setText("服务中");
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						break;
					
					case 3:// 服务成功待评价
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setBackgroundResource(R.drawable.btn_grey_bg);
						middleButton.setText("评价");
						middleButton.setTextColor(HDConstants.MAIN_YELLOW_COLOR);
						break;
					case 4:// 已评价
						// As for the owner, an empty commented value leaves the middle button
						// untouched.
						if (!TextUtils.isEmpty(commentStr)) {
							middleButton.setVisibility(View.VISIBLE);
							if (commentStr.equals("true")) {
								middleButton.setText("查看评价");
							} else {
								middleButton.setText("评价");
							}
							middleButton.setBackgroundResource(R.drawable.btn_grey_bg);
							middleButton.setTextColor(HDConstants.MAIN_YELLOW_COLOR);
						}
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						break;
				
					case 12:
						// The other side asked to cancel: "拒绝取消" and "同意取消" send a no or yes
						// answer through confirmCancelDialog.
						actionLayoutA.setVisibility(View.VISIBLE);
						actionLayoutB.setVisibility(View.VISIBLE);
						infoTextA.setVisibility(View.VISIBLE);
						leftButton.setVisibility(View.VISIBLE);
						rightButton.setVisibility(View.VISIBLE);
						leftButton.setText("拒绝取消");
						rightButton.setText("同意取消");
						middleButton.setVisibility(View.GONE);
						break;
					case 13://待客服裁决
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("等待客服仲裁");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
						
					case 21:
						if (taskType == 2) {
							actionLayoutA.setVisibility(View.VISIBLE);
							actionLayoutB.setVisibility(View.VISIBLE);
							infoTextA.setVisibility(View.VISIBLE);
							leftButton.setVisibility(View.VISIBLE);
							rightButton.setVisibility(View.VISIBLE);
							leftButton.setText("拒绝");
							rightButton.setText("接单");
							middleButton.setVisibility(View.GONE);
						}
						break;
					case 22:
						 leftButton.setVisibility(View.GONE);
                         rightButton.setVisibility(View.GONE);
						break;
					}

				} else {// 陌生人身份
					// Viewers who are neither owner nor participant, including logged-out users.
					// Only state 1 offers an action, and for the other listed states the middle
					// button shows a status.
					switch (this.state) {
					case 1:// 支付成功，未接单
						// The chat row is shown without the phone row or the info text.
						actionLayoutA.setVisibility(View.VISIBLE);
						actionLayoutB.setVisibility(View.GONE);
						infoTextA.setVisibility(View.GONE);
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						String partner_str = task.getPartners();
						// When partners exist and this user has joined, the button reads "已接单",
						// which has no click action. In every other case it reads "接单" and leads
						// to confirmAccept.
						if (!TextUtils.isEmpty(partner_str) && !partner_str.equals("null")) {
							if (joined) {
								middleButton.setText("已接单");
								middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
							} else {
								middleButton.setText("接单");
								middleButton.setBackgroundResource(R.drawable.btn_bg);
							}

						} else {
							middleButton.setText("接单");
							middleButton.setBackgroundResource(R.drawable.btn_bg);
						}
						break;
					case 2:// 已经接受了，进行中
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("其他用户服务中");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 3:// 服务成功
					case 4:// 已评价
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("任务已完成");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 5:// 申请退款
					case 6:// 退款中
					case 7:// 已取消
						// States 5, 6 and 7 share one label for the viewer: the publisher
						// cancelled the task.
						middleButton.setText("该任务已被发布者取消");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						break;
					case 11:
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("其他用户服务中");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					case 12:
						leftButton.setVisibility(View.GONE);
						rightButton.setVisibility(View.GONE);
						middleButton.setVisibility(View.VISIBLE);
						middleButton.setText("其他用户服务中");
						middleButton.setBackgroundResource(R.drawable.btn_middle_grey_boder);
						break;
					
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 同意或拒绝取消任务 */
	private void confirmCancelDialog(final boolean isAgree) {
		// Nothing is sent until the user confirms. The request carries "yes" or "no" and the task
		// id, and the loading dialog is shown before sending so it covers the wait for the reply.
		HdUtils.showConfirmDialog(context, "温馨提示", isAgree ? "确认同意取消该任务吗?"
				: "确认拒绝取消该任务吗?", new ConfirmDialogListener() {

			@Override
			public void onClick(ConfirmDialog dialog) {
				showLoadingDialog(context, "操作中...");
				HdRqAgree request = new HdRqAgree();
				request.setState(isAgree ? "yes" : "no");
				request.setTid(taskId);
				HdNetManager.agreeCancel(context, handler, request);
				dialog.dismiss();
			}
		});
	}

	/** 接受或拒绝任务 */
	private void confirmAcceptDialog(final boolean isAccept) {
		// Unlike bindTask, which reads the uid through HdUtils.getUid, this request takes it from
		// MyApp.instance.
		HdUtils.showConfirmDialog(context, "温馨提示", isAccept ? "确认接受该任务吗?"
				: "确认拒绝该任务吗?", new ConfirmDialogListener() {

			@Override
			public void onClick(ConfirmDialog dialog) {
				showLoadingDialog(context, "操作中...");
				HdRqAccept request = new HdRqAccept();
				request.setTid(taskId);
				request.setUid(MyApp.instance.getUid());
				request.setState(isAccept ? "yes" : "no");
				HdNetManager.acceptAppointTask(context, handler, request);

				dialog.dismiss();
			}
		});

	}

	/** 取消任务 */
	private void cancel() {
		// Used for both "取消" and "申请取消" (state 2: the task in service is asked to be cancelled).
		// The tid comes from the loaded task, not from the intent extra.
		HdUtils.showConfirmDialog(context, "温馨提示", "确认删除该任务吗?",
				new ConfirmDialogListener() {

					@Override
					public void onClick(ConfirmDialog dialog) {
						showLoadingDialog(context, "删除中...");

						// state is the value parsed at the last load, so the endpoint follows the
						// state that was on screen when the button was labelled.
						if (state == 2) HdNetManager.applyCancelTask(context, handler, task.getTid()); else
						HdNetManager.deletTask(context, handler,
								task.getTid());
						dialog.dismiss();
					}
				});
	}

	/** 支付任务 */
	final void payTask(String tips) {
		// An empty tip means the plain payment request, and a non-empty tip means the tip payment
		// request. Either reply may carry a charge that starts the external payment screen, or
		// report completion directly when the charge is empty.
		showLoadingDialog(context, "支付中...");
		HdRqPayout request = new HdRqPayout();
		request.setTid(taskId);
		// Channel and remaining are fixed values, so the caller only chooses whether a tip is
		// sent.
		request.setChannel("alipay");
		request.setRemaining("yes");
		if (TextUtils.isEmpty(tips)) {
			HdNetManager.payTask(context, handler, request);
		} else {
			request.setTip(tips);
			HdNetManager.payTaskTip(context, handler, request);
		}
	}

	final void showPayDialog(String money) {
		// The dialog opens with the server's current amount. The entered text is converted by
		// HdUtils.transYuan2Fen and passed as the tip, so if the conversion returns an empty
		// string, payTask falls back to the plain payment request.
		dialog = new MoneyDialog(context, money, new InputCallback() {

			@Override
			public void onInput(String text) {
				payTask(HdUtils.transYuan2Fen(text));
				dialog.dismiss();
			}

			@Override
			public void cancel() {
				dialog.dismiss();
			}
		});
		CommonUtils.setMiddleDialog(dialog);
		dialog.show();
	}

	/**
	 * 点赞操作
	 */
	private void likeTask() {
		// The request sends "no" only when follow is exactly "1". A missing or any other follow
		// value sends "yes".
		String value = "yes";
		String followStr = task.getFollow();// 是否已点赞
		if (!TextUtils.isEmpty(followStr)) {
			if (followStr.equals("1")) {
				value = "no";
			} else {
				showLoadingDialog(context, "赞...");
			}
		}

		showLoadingDialog(context, "操作中...");
		HdRqLikeTask request = new HdRqLikeTask();
		request.setTid(taskId);
		request.setState(value);
		HdNetManager.likeTask(context, handler, request);
	}

	/**
	 * 任务指派
	 */
	private void openTalentList() {
		// Opens the talent list with FLAG 1 and the whole task under request 513. That request
		// reloads only on result 200, not 201.
		startActivityForResult(new Intent(context, TalentListAcitivity.class)
				.putExtra("FLAG", 1)
				.putExtra("TASK", task), 513);
	}

	/**
	 * 提高赏金额
	 */
	private void raiseReward() {
		// Only asks the server for the task's current money. The pay dialog opens from the reply
		// handler once that amount arrives.
		HdNetManager.getTaskMoney(context, handler, taskId);
	}

	/**
	 * 选择服务者
	 */
	private void chooseServicer() {
		// Opens the receiver list in selection mode: FLAG 2, ISSELF true and CANSELECT true, under
		// request 515, which reloads on 201.
		startActivityForResult(
				new Intent(context, ReceiveTasksActivity.class).putExtra(
						"FLAG", 2).putExtra("ISSELF", true)
						.putExtra("CANSELECT", true).putExtra("TID", taskId),
				515);
	}

	/**
	 * 评价操作
	 */
	final void appraise() {
		// Request 514 reloads the task when the appraisal screen returns 201. It is also called
		// after a successful service confirmation instead of closing the screen.
		startActivityForResult(
				new Intent(context, AddAppraiseActivity.class).putExtra("TID",
						taskId), 514);
	}

	/**
	 * 查看评价
	 */
	private void viewAppraise() {
		// Started without a request code, so returning from it triggers no reload.
		Intent intent = new Intent(context, AppraiseDetailActivity.class);
		intent.putExtra("TID", taskId);
		startActivity(intent);
	}

	/** 重新发布 */
	private void repost() {
		// finish only schedules teardown, so the following startActivity still launches the post
		// form. FLAG 2 marks a repost of this task.
		finish();
		startActivity(new Intent(context, PostTaskAcitivty.class).putExtra(
				"TASK", task).putExtra("FLAG", 2));// 2:重新发动任务
	}

	/**
	 * 确认接单
	 */
	private void confirmAccept() {
		// The join request sends only the task id. The loading dialog stays up until the reply
		// arrives.
		HdUtils.showConfirmDialog(context, "温馨提示", "确认接受这个订单吗?",
				new ConfirmDialogListener() {

					@Override
					public void onClick(ConfirmDialog dialog) {

						showLoadingDialog(context, "接单中...");
						HdNetManager.joinTask(context, handler, taskId);
						dialog.dismiss();
					}
				});
	}

	/**
	 * 确认服务完成
	 */
	private void confirmService() {
		// The confirmation text warns that the reward goes straight to the other party. A
		// successful reply then opens the appraisal screen.
		HdUtils.showConfirmDialog(context, "温馨提示",
				"对方会直接收到您的悬赏金额，请确认服务已经完成.",
				new ConfirmDialogListener() {

					@Override
					public void onClick(ConfirmDialog dialog) {

						showLoadingDialog(context, "确认中...");
						HdNetManager.confirmTask(context, handler, taskId);
						dialog.dismiss();
					}
				});

	}

	@Override
	public void initLayout() {
		// setContentView must come first, or every findViewById below returns null. context and
		// hostActivity are set here so later callbacks can use them.
		setContentView(R.layout.activity_task_detail);
		context = this;
		hostActivity = this;
		imageListView = (MyListView) findViewById(R.id.lv_images);
		nickText = (TextView) findViewById(R.id.tv_nick);
		durationText = (TextView) findViewById(R.id.tv_duration);
		moneyText = (TextView) findViewById(R.id.tv_money);
		extraText = (TextView) findViewById(R.id.tv_extra);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		partnersText = (TextView) findViewById(R.id.tv_partners);
		actionLayoutA = (LinearLayout) findViewById(R.id.layout_actionA);
		actionLayoutB = (LinearLayout) findViewById(R.id.layout_actionB);
		leftButton = (TextView) findViewById(R.id.btn_left);
		middleButton = (TextView) findViewById(R.id.btn_middle);
		rightButton = (TextView) findViewById(R.id.btn_right);
		infoTextA = (TextView) findViewById(R.id.tv_infoA);
		infoTextB = (TextView) findViewById(R.id.tv_infoB);
		followLayout = (LinearLayout) findViewById(R.id.layout_follow);
		noImagesText = (TextView) findViewById(R.id.tv_noImages);
		avatarImage = (RoundImageView) findViewById(R.id.iv_avatar);
		sexImage = (ImageView) findViewById(R.id.iv_sex);
		descText = (TextView) findViewById(R.id.tv_desc);
		audioLayout = (LinearLayout) findViewById(R.id.layout_audio);
		audioView = findViewById(R.id.iv_audio);
		partnersGrid = (MyGridView) findViewById(R.id.partners_grid);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
	}

	@Override
	public void initView() {
		// Location is captured once here and reused by every reload, including pull-to-refresh.
		taskId = getIntent().getStringExtra("TID");
		location = HdUtils.getLocation(context);
		loadTaskDetail("加载任务数据中");
	}

	@Override
	public void initListener() {
		// Every case follows the same pattern: cast msg.obj to ResponseVO, and when the transport
		// succeeded, parse HdRpBasic, save the session id and token, and let
		// CommonUtils.isResponseOK decide success. On failure, an empty error code shows nothing,
		// and codes not listed show the raw response. Any parse error falls to the case's catch.
		handler = new Handler() {
			public void dispatchMessage(Message msg) {
				// super runs first, so any regular handleMessage processing happens before this
				// switch.
				super.dispatchMessage(msg);
				switch (msg.what) {
				// Task detail reply: on success, the full body is parsed again as HdRpTaskes to
				// reach the task data.
				case 1036:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							// The session id and token are saved before success is checked, so a
							// reply with an error code still refreshes them.
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								showLoadingBlocking("加载完毕");
								HdRpTaskes tasks = JSON
										.parseObject(response,
												HdRpTaskes.class);
									// ownerUid must be assigned before bindTask, because the role
									// check inside compares it with the local uid.
									ownerUid = tasks.getData().getUid();
									task = tasks.getData();
									bindTask(task);
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									// A non-numeric error code throws here and ends in the catch's
									// "加载失败" message.
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("任务不存在");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}

					// 结束下拉刷新
					if (refreshScrollView.isRefreshing()) {
						refreshScrollView.onRefreshComplete();
					}
					break;
				// On success the screen closes with result 201 so the caller can refresh. Failures
				// keep the screen open with a message.
				case 1032:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();

						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								setResult(201);
								showLoadingBlocking("操作成功");
								finish();
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败");
						e.printStackTrace();
					}
					break;
				// Same as the case above, plus 50003 for a task already assigned to someone else
				// and 50004 for a system error.
				case 1019:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								setResult(201);
								showLoadingBlocking("操作成功");
								finish();
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("接单失败，已经指派他人，无法参与");
									} else if (errorCode == 50004) {
										showLoadingNonBlocking("系统错误");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败");
						e.printStackTrace();
					}
					break;
				// 取消任务 (1028 deletTask, 1031 applyCancelTask)
				case 1028:
				case 1031:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							// Both cancel endpoints report success the same way and close the
							// screen with 201.
							if (CommonUtils.isResponseOK(result)) {
								setResult(201);
								showLoadingBlocking("取消任务成功");
								finish();
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("申请取消失败");
						e.printStackTrace();
					}
					break;
				// 支付任务
				case 1014:
					// Payment reply: an empty charge means payment is already complete and the
					// screen closes. A charge string starts the external payment screen with
					// request 516.
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = (HdRpBasic) JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								HdRpPay payResult = (HdRpPay) JSON
										.parseObject(response, HdRpPay.class);
								String charge = payResult.getData();
								if (TextUtils.isEmpty(charge)) {
									setResult(201);
									showLoadingBlocking("支付成功");
									finish();
								} else {
									startPayment(charge, 516);
								}
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("未开放此支付方式");
									} else if (errorCode == 50005) {
										showLoadingNonBlocking("系统错误");
									} else if (errorCode == 50006) {
										showLoadingNonBlocking("该任务不存在");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("支付失败");
						e.printStackTrace();
					}
					break;
				// 支付任务小费
				case 1048:
					// Tip payment reply: same flow as payment, but the charge uses request 522.
					// Its catch only prints, so a parse error shows no message.
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = (HdRpBasic) JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								HdRpPay payResult = (HdRpPay) JSON
										.parseObject(response, HdRpPay.class);
								String charge = payResult.getData();
								if (TextUtils.isEmpty(charge)) {
									setResult(201);
									showLoadingBlocking("提高感谢费成功");
									finish();
								} else {
									startPayment(charge, 522);
								}
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("未开放此支付方式");
									} else if (errorCode == 50005) {
										showLoadingNonBlocking("系统错误");
									} else if (errorCode == 50006) {
										showLoadingNonBlocking("该任务不存在");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				// 接单
				case 1033:
					// Join reply: code 50005 means the user tried to take their own task.
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								setResult(201);
								showLoadingBlocking("接单成功");
								finish();
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("接单失败，已经指派他人，无法参与");
									} else if (errorCode == 50004) {
										showLoadingNonBlocking("系统错误");
									} else if (errorCode == 50005) {
										showLoadingNonBlocking("不能接自己的单");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("接单失败");
						e.printStackTrace();
					}
					break;
				// 确认任务
				case 1025:
					// On success the screen does not close. It opens the appraisal screen, whose
					// 201 result under request 514 reloads this task.
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								setResult(201);
								showLoadingBlocking("确认服务成功");
								appraise();
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("确认失败，请确认该任务有效");
									} else if (errorCode == 50004) {
										showLoadingNonBlocking("系统错误");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败");
						e.printStackTrace();
					}
					break;
				// Same structure as the other action replies. 50003 means the order is already
				// cancelled and 50004 means the user is not allowed to accept.
				case 1030:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								setResult(201);
								showLoadingBlocking("操作成功");
								finish();
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("订单已经取消");
									} else if (errorCode == 50004) {
										showLoadingNonBlocking("该用户无权接受任务");
									} else if (errorCode == 50005) {
										showLoadingNonBlocking("系统错误");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败");
						e.printStackTrace();
					}
					break;


				// Share reply: the data is parsed as HdRpShareDatas and its ShareEntity is handed
				// to HdNetManager.openShare together with both activity references.
				case 1041:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								showLoadingBlocking("获取分享数据成功");
								HdRpShareDatas shareDatas = JSON
										.parseObject(response,
												HdRpShareDatas.class);
								ShareEntity shareEntity = shareDatas.getData();
								HdNetManager.openShare(hostActivity, context,
										shareEntity);
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("已经提交过，不要重复提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("分享失败");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("分享失败");
						e.printStackTrace();
					}

					break;
				// Current money reply: a non-empty amount updates the money text and opens the pay
				// dialog prefilled with it. An empty amount only shows "加载完毕".
				case 1050:
					try {
						ResponseVO responseVO = (ResponseVO) msg.obj;
						String response = responseVO.getContent();
						if (responseVO.isOk()) {
							HdRpBasic result = JSON
									.parseObject(response, HdRpBasic.class);
							String sessionId = result.getSessionId();
							String token = result.getToken();
							CommonUtils.saveST(context, sessionId, token);
							if (CommonUtils.isResponseOK(result)) {
								HdRpBasicOneData taskAppaopriate = JSON
										.parseObject(response,
												HdRpBasicOneData.class);
								String appropriate = taskAppaopriate.getData();
								if (!TextUtils.isEmpty(appropriate)) {
									HdUtils.setTaskMoney(appropriate, moneyText);
									showPayDialog(appropriate);
								}
								
								showLoadingBlocking("加载完毕");
							} else {
								String code = result.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else if (errorCode == 50003) {
										showLoadingNonBlocking("你没权限操作");
									} else {
										showLoadingNonBlocking(response);
									}
								}
							}
						} else {
							showLoadingNonBlocking(response);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("申请增加消费失败,稍后再试");
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	public void initData() {
		// The activity itself is registered as the click listener, so every tap below is routed
		// through onClick's switch on the view id.
		findViewById(R.id.btn_left_back).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		findViewById(R.id.layout_audio).setOnClickListener(this);
		findViewById(R.id.layout_connect).setOnClickListener(this);
		followLayout.setOnClickListener(this);
		actionLayoutA.setOnClickListener(this);
		actionLayoutB.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		// The tapped position is ignored. Any tap opens the same receiver list as the connect row,
		// with ISSELF from isOwner and selection allowed only in state 1.
		partnersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (HdUtils.hasLogin(context)) {
					startActivityForResult(
							new Intent(context, ReceiveTasksActivity.class)
									.putExtra("FLAG", 1)
									.putExtra("ISSELF", isOwner)
									.putExtra("CANSELECT", state == 1)
									.putExtra("TID",taskId), 515);
				} else {
					startActivityForResult(new Intent(context,
							HdLoginActivity.class), 520);
				}
			}
		});
		// Only pulling down from the top is enabled, and that pull reloads the task.
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>(){
			// The reload's reply ends the refresh animation in the detail case of the handler.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				//任务数据
				loadTaskDetail("数据更新中...");
			 
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

				// Pull-up loads nothing. It only ends the refresh animation after 2000 ms.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						refreshScrollView.onRefreshComplete();
					}
				}, 2000);

			}			
		});
	
	}

	// 把所有UI事件也放置这里
	@Override
	public void onClick(View v) {
		// super.onClick runs before the switch, so any handling in BaseActivity happens first.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.btn_left_back:	
			finish();		
			break;
		// Logged-in users get the receiver list with request 515. Everyone else goes to login with
		// request 520, which reloads on result 200.
		case R.id.layout_connect:
			if (HdUtils.hasLogin(context)) {
				startActivityForResult(
						new Intent(context, ReceiveTasksActivity.class)
								.putExtra("FLAG", 1)
								.putExtra("ISSELF", isOwner)
								.putExtra("CANSELECT", state == 1)
								.putExtra("TID", taskId), 515);
			} else {
				startActivityForResult(new Intent(context,
						HdLoginActivity.class), 520);
			}
			break;
		// Opened with a plain startActivity, so coming back does not reload.
		case R.id.iv_avatar:
			// 跳转到个人详情
			Intent intent = new Intent(context, PersonDetailActivity.class);
			intent.putExtra("UID", ownerUid);
			context.startActivity(intent);
			break;
		// The share data request returns to the share case of the handler, which opens the share
		// UI.
		case R.id.btn_send:
			showLoadingDialog(context, "获取分享中...");
			HdNetManager.getTaskShareUrl(context, handler, taskId);
			break;
		case R.id.layout_audio:
			playAudio();
			break;
		case R.id.layout_follow:
			if (HdUtils.hasLogin(context)) {
				likeTask();
			} else {
				startActivityForResult(new Intent(context,
						HdLoginActivity.class), 520);
			}
			break;
		case R.id.layout_actionA:
			if (HdUtils.hasLogin(context)) {
				startChat(joined);
			} else {
				startActivityForResult(new Intent(context,
						HdLoginActivity.class), 520);
			}
			break;
		// The owner calls tocall and everyone else calls fromcall. An empty number does nothing,
		// and callPhone comes from BaseActivity.
		case R.id.layout_actionB:
			// 拨打电话
			if (HdUtils.hasLogin(context)) {
				if (isOwner) {
					if (!TextUtils.isEmpty(task.getTocall())) {
						callPhone(context, task.getTocall());
					}
				} else {
					if (!TextUtils.isEmpty(task.getFromcall())) {
						callPhone(context, task.getFromcall());
					}
				}
			} else {
				startActivityForResult(new Intent(context,
						HdLoginActivity.class), 520);
			}
			break;
		case R.id.btn_left:
			if (HdUtils.hasLogin(context)) {
				// Trimmed so spacing in the label does not break the match. "取消" and "申请取消" both
				// go to cancel, which picks delete or cancel application from state.
				String btnLeft = leftButton.getText().toString().trim();
				if (!TextUtils.isEmpty(btnLeft)) {
					if (btnLeft.equals("取消")) {
						cancel();
					} else if (btnLeft.equals("申请取消")) {
						cancel();
					} else if (btnLeft.equals("拒绝取消")) {
						confirmCancelDialog(false);
					}else if (btnLeft.equals("拒绝")) {
						confirmAcceptDialog(false);
					}
				}
			} else {
				startActivityForResult(new Intent(context,
						HdLoginActivity.class), 520);
			}
			break;
		case R.id.btn_middle:
			if (HdUtils.hasLogin(context)) {
				// "提高感谢费" here belongs to owner type 1 tasks in state 1. "接单" here belongs to the
				// viewer in state 1 and goes to confirmAccept, unlike the participant's right-hand
				// "接单".
				String btnMiddle = middleButton.getText().toString().trim();
				if (!TextUtils.isEmpty(btnMiddle)) {
					if (btnMiddle.equals("重新发布")) {
						repost();
					} else if (btnMiddle.equals("提高感谢费")) {
						raiseReward();
					} else if (btnMiddle.equals("评价")) {
						appraise();
					} else if (btnMiddle.equals("查看评价")) {
						viewAppraise();
					}else if (btnMiddle.equals("接单")) {
						confirmAccept();
					}
				}
			} else {
				startActivityForResult(new Intent(context,
						HdLoginActivity.class), 520);
			}
			break;
		case R.id.btn_right:
			if (HdUtils.hasLogin(context)) {
				// "支付" pays with no tip. "接单" on the right is the participant's answer to an
				// assignment, sent through confirmAcceptDialog and not through the join request.
				String btnRight = rightButton.getText().toString().trim();
				if (!TextUtils.isEmpty(btnRight)) {
					if (btnRight.equals("支付")) {
						payTask("");
					} else if (btnRight.equals("转发达人")) {
						openTalentList();
					} else if (btnRight.equals("选择服务者")) {
						chooseServicer();
					} else if (btnRight.equals("确认服务完成")) {
						confirmService();
					} else if (btnRight.equals("同意取消")) {
						confirmCancelDialog(true);
					} else if (btnRight.equals("提高感谢费")) {
						raiseReward();
					}else if (btnRight.equals("接单")) {
						confirmAcceptDialog(true);
					}
				}
			} else {
				startActivityForResult(new Intent(context,
						HdLoginActivity.class), 520);
			}
			break;
		}
	}

	/**
	 * Plays only when bindTask stored an audio URL. The animated background starts before
	 * playback, and the completion callback replaces it with a still frame, which ends the
	 * animation. Errors, for example a background that is not an AnimationDrawable, are printed.
	 */
	public void playAudio() {
		try {
			if (!TextUtils.isEmpty(audioUrl)) {
				audioView.setBackgroundResource(R.drawable.play_audio);
				AnimationDrawable animationDrawable = (AnimationDrawable) audioView
						.getBackground();
				animationDrawable.start();
				AudioPlayer.play(audioUrl, new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer arg0) {

						audioView.setBackgroundResource(R.drawable.chatto_voice_playing_f3);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match those passed to startActivityForResult in this class. Result codes
		// differ per request: 200 for talent list and login, 201 for appraisal, receiver list and
		// chat.
		switch (requestCode) {
		// 接受任务列表
		case 513:
			// The talent list reloads only on 200. A 201 from it is ignored.
			if (resultCode == 200) {
				showLoadingDialog(context, "数据更新中...");
				loadTaskDetail("数据更新中...");
			}
			break;
		// 评价
		case 514:
			if (resultCode == 201) {
				showLoadingDialog(context, "数据更新中...");
				loadTaskDetail("数据更新中...");
			}
			break;
		// 服务者列表
		case 515:
			if (resultCode == 201) {
				showLoadingDialog(context, "数据更新中...");
				loadTaskDetail("数据更新中...");
			}
			break;
		// 登录
		case 520:
			// Reloads after login without a loading dialog, so bindTask can recompute role with
			// the new login state.
			if (resultCode == 200) {
				loadTaskDetail("数据更新中...");
			}
			break;
		// 增加赏金额
		case 522:
			// Raised reward payment: "success" closes with 201, "fail" shows a message, and any
			// other pay_result value shows nothing.
			if (resultCode == RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg");
				if (result != null && result.equals("success")) {
					showLoadingBlocking("增加感谢费成功");
					setResult(201);
					finish();
				} else if (result != null && result.equals("fail")) {

					showLoadingNonBlocking("支付失败");
				}
			} else if (resultCode == RESULT_CANCELED) {
				showLoadingNonBlocking("用户已取消");
			} else if (resultCode == 2) {
				showLoadingNonBlocking("无效的凭证提交");
			}
			break;
		// 支付	
		case 516:
			// Payment: same handling as request 522, but any other result code here also reports a
			// payment failure.
			if (resultCode == RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg");

				if (result != null && result.equals("success")) {
					showLoadingBlocking("支付成功");
					setResult(201);
					finish();
				} else if (result != null && result.equals("fail")) {

					showLoadingNonBlocking("支付失败");
				}
			} else if (resultCode == RESULT_CANCELED) {
				showLoadingNonBlocking("用户已取消");
			} else if (resultCode == 2) {
				showLoadingNonBlocking("无效的凭证提交");
			} else {
				showLoadingNonBlocking("支付失败");

			}
			break;
		// After chat returns 201 the task is reloaded. The case then falls through to default,
		// which only breaks.
		case 527:
			if(resultCode	==	201){
				loadTaskDetail("数据更新中...");
			}
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the static AudioPlayer when this screen is destroyed.
		super.onDestroy();
		AudioPlayer.release();
	}

	@Override
	public void onPause() {
		// Pauses shared playback while the screen is hidden. onResume resumes it.
		super.onPause(); // 暂停文件播放
		AudioPlayer.pause();

	}

	@Override
	public void onResume() {
		// Resumes the playback paused in onPause.
		super.onResume(); // 恢复播放

		AudioPlayer.resume();

	}

}
