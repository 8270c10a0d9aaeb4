/*
 * Builds a task posting from an amount, either a text description or a voice recording, pictures
 * and a location, checks it, and passes the request on to ConfirmOrderActivity. The integer FLAG
 * extra selects the mode: 1 posts to a talent for one skill, 3 does the same but prefills from an
 * existing task, 2 prefills from a task only, and any other value starts blank at the stored GPS
 * location. Fields hold the form state shared by the fill, submit and result methods. A single
 * Handler carries the recording and picture-delete messages, and picture and map picks come back
 * through onActivityResult.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.ConfirmOrders;
import cn.solridor.net.bean.request.HdRqPostTaskNew;
import cn.solridor.net.bean.response.HdRpSearchTalent;
import cn.solridor.net.bean.response.HdRpSkill;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;
import cn.solridor.widget.MyGridView;
import cn.solridor.widget.album.ImageGridAdapter;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.widget.dialog.ConfirmDialogListener;
import cn.solridor.widget.dialog.RecordingDialog;
import cn.solridor.widget.record.AudioPlayer;
import cn.solridor.widget.record.Recorder;
import cn.solridor.widget.roundhead.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostTaskAcitivty extends BaseActivity {

	// 放弃发布确认对话框
	ConfirmDialog exitDialog;

	// 发布加钟逻辑变量
	private View talentLayout;
	private RelativeLayout talentPanel;
	private RoundImageView headImage;
	private ImageView sexImage;
	private TextView nameText;
	private TextView moneyText;

	private EditText amountEdit;

	RelativeLayout voicePanel;
	EditText descEdit;
	private TextView addressText;
	private ImageView picButton;
	private CheckBox voiceCheck;

	View playView;
	private MyGridView picGrid;

	// 录音逻辑处理变量
	RecordingDialog recordingDialog;
	TextView durationText;

	// 图片处理
	ImageGridAdapter picAdapter;
	/**
	 * True when the voice box is checked or a loaded task has an empty description; submitTask
	 * then requires audio instead of text.
	 */
	boolean isVoiceMode = false;
	/**
	 * Mixes local file paths and network URLs; it is changed in place and then
	 * notifyDataSetChanged is called, so the grid adapter built with this list redraws.
	 */
	List<String> picPaths = new ArrayList<String>();

	private boolean unusedFlag = false;
	/**
	 * Rebuilt on each submit from picPaths via HdUtils.isNetPic; cleared first so a repeated
	 * submit does not add entries twice.
	 */
	private List<String> netPicUrls = new ArrayList<String>();
	private List<String> localPicPaths = new ArrayList<String>();

	// 发布模式，由FLAG传入
	private int taskMode;
	private String unusedText = "";
	/**
	 * Stays 0.0 until loadLocation, fillTaskInfo or a map result sets it.
	 */
	private double latitude = 0.0;// 经纬度坐标
	private double longitude = 0.0;
	private String address;// 定位信息
	private String city;
	private int unusedCount = 0;
	/**
	 * Reused across submit attempts, so values set by an earlier attempt remain unless a later one
	 * overwrites them.
	 */
	HdRqPostTaskNew postTaskRequest = new HdRqPostTaskNew();
	private HdRpSearchTalent talent;
	private HdRpSkill skill;
	private HdRpTask taskInfo = new HdRpTask();
	private ConfirmOrders confirmOrder = new ConfirmOrders();
	// 发布属性。音频Url或者录制的audio的路径。
	String audioPath = "";
	/**
	 * Network audio of a loaded task; audioPath is the local recording set by handler message 499.
	 */
	private String audioUrl = "";
	/**
	 * Set to false when only network audio is submitted.
	 */
	private boolean uploadAudio = true;

	int unusedCounter = 0;


	/**
	 * The dialog is created once and reused; confirming dismisses it and finishes the activity.
	 */
	private void back() {
		if (exitDialog == null) {
			exitDialog = new ConfirmDialog(context, "温馨提示", "确认放弃发布吗");
			exitDialog.setConfirmListener(new ConfirmDialogListener() {

				@Override
				public void onClick(ConfirmDialog dialog) {
					dialog.dismiss();
					finish();
				}
			});
		}
		exitDialog.show();
	}

	/**
	 * Reads GPS values stored as strings through SPUtils, with fallback strings when absent; a
	 * non-numeric stored value makes parseDouble throw, which initView catches. addressText must
	 * already be bound by initLayout.
	 */
	private void loadLocation() {

		// 取出GPS的地址，经纬度，城市等信息
		city = SPUtils.getString(context, "hd_city_gps", "北京");
		String lat = SPUtils.getString(context, "hd_latitude_gps", "39.5427");
		String lng = SPUtils.getString(context, "hd_longitude_gps", "116.2312");
		address = SPUtils.getString(context, "hd_address_gps", "北京");

		latitude = Double.parseDouble(lat);
		longitude = Double.parseDouble(lng);
		if (!TextUtils.isEmpty(address)) {
			addressText.setText(address);
		}
	}

	/**
	 * Needs talent and skill read from the intent first. The skill amount goes both into the panel
	 * and into the editable amount field, and the description starts with a fixed prefix followed
	 * by the skill description.
	 */
	private void fillTalentInfo() {

		talentPanel.setVisibility(View.VISIBLE);

		// 设置头像
		HdUtils.setHeadUrl(context, talent.getAvatar(), headImage);
		// 设置性别
		HdUtils.setPersonSexImage(context, talent.getSex(), sexImage);
		// 设置名字
		nameText.setText(talent.getName());
		// 设置始发价
		HdUtils.setTaskMoney(skill.getAmount(), moneyText);
		HdUtils.setTaskMoney(skill.getAmount(), amountEdit);
		// 设置描述
		String desc = "我想拜托您" + skill.getDesc();
		descEdit.setText(desc);
		// Puts the cursor after the prefilled text so typing appends to it.
		descEdit.setSelection(desc.length());
	}

	/**
	 * An empty description marks a voice task, so the voice panel is shown and the text field is
	 * hidden.
	 */
	private void fillTaskInfo() {
		try {
			String desc = taskInfo.getDesc();
			if (TextUtils.isEmpty(desc)) {
				isVoiceMode = true;
				voiceCheck.setChecked(true);
				voicePanel.setVisibility(View.VISIBLE);
				descEdit.setVisibility(View.GONE);
				// 设置URL
				audioUrl = taskInfo.getAudioUrl();
				durationText.setText(taskInfo.getDuration());
			} else {
				isVoiceMode = false;
				voiceCheck.setChecked(false);
				voicePanel.setVisibility(View.GONE);
				descEdit.setVisibility(View.VISIBLE);
				descEdit.setText(desc);
				descEdit.setSelection(desc.length());
			}

			String moeny = taskInfo.getAmount();
			if (!TextUtils.isEmpty(moeny)) {
				// The stored amount is in fen and is shown in yuan.
				amountEdit.setText(HdUtils.transFen2Yuan(moeny));
			}
			String imageStr = taskInfo.getImages();
			if (!TextUtils.isEmpty(imageStr)) {
				// 任务图片赋值
				List<String> netPics = HdUtils.transStrings2List(imageStr);
				picPaths.clear();
				picPaths.addAll(netPics);
				picAdapter.notifyDataSetChanged();
			}
			// 设置地址和经纬度
			city = taskInfo.getCity();
			address = taskInfo.getAddress();
			if (!TextUtils.isEmpty(address)) {
				addressText.setText(address);
			}
			// Expected as "lat,lng": "39.9,116.4" gives latitude 39.9 and longitude 116.4. Without
			// a comma, the coordinates keep their earlier values.
			String latLng = taskInfo.getLocation();
			if (!TextUtils.isEmpty(latLng)) {
				if (latLng.contains(",")) {
					String[] latLngs = latLng.split(",");
					latitude = Double.parseDouble(latLngs[0]);
					longitude = Double.parseDouble(latLngs[1]);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each failed check shows a toast and returns before anything is launched. On success the
	 * request and confirmOrder go to ConfirmOrderActivity with request code 526.
	 */
	private void submitTask() {
		try {
			String desc = descEdit.getText().toString().trim();
			// 根据任务发布模式切换
			String moeny = amountEdit.getText().toString().trim();

			// 验证钱数是否满足，大于最低价的要求
			// 单位是分
			if (TextUtils.isEmpty(moeny)) {
				// 则提示钱数不能为空
				showProgressToast(context, R.drawable.ic_launcher, "加价不能为空");
				return;
			}
			// The amount is typed in yuan, and ×100 gives fen: "12.5" becomes 1250. Modes 1 and 3
			// compare this with the skill amount in fen, so with "1000" it passes. Mode 2 and
			// every other mode need at least 100 fen.
			float money = Float.parseFloat(moeny);
			money = money * 100;
			if (taskMode == 1) {
				postTaskRequest.setSkillid(skill.getId());
				postTaskRequest.setTarget(talent.getUid());

				if (money < Float.parseFloat(skill.getAmount())) {
					// 提示大于最低价
					showProgressToast(context, R.drawable.ic_launcher,
							"加价不能低于达人技能起步价");
					return;
				}

			} else if (taskMode == 3) {
				postTaskRequest.setSkillid(skill.getId());
				postTaskRequest.setTarget(talent.getUid());
				// Mode 3 also carries the existing task's tid.
				postTaskRequest.setTid(taskInfo.getTid());

				if (money < Float.parseFloat(skill.getAmount())) {
					// 提示大于最低价
					showProgressToast(context, R.drawable.ic_launcher,
							"加价不能低于达人技能起步价");
					return;
				}
			} else {
				if (money < 100) {
					showProgressToast(context, R.drawable.ic_launcher, "加价不能低于1元");
					return;
				}
			}
			// 单位是分
			postTaskRequest.setAmount(HdUtils.transYuan2Fen(moeny));

			// 验证描述是文字或者是语音
			if (isVoiceMode) {// 音频模式、必须录音
				confirmOrder.setIsVoice(true);

				// The network URL is used only when there is no new recording; a recorded
				// audioPath takes precedence.
				if (!TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(audioPath)) {// 有网络路径
					// 只有网络音频，直接使用其url
					uploadAudio = false;
					postTaskRequest.setAudioUrl(audioUrl);

					confirmOrder.setNetAudios(audioUrl);
					confirmOrder.setHasLocalAudio(false);

				} else if (!TextUtils.isEmpty(audioPath)) { // 有录音路径上传音频
					// The local recording goes only into confirmOrder, not into postTaskRequest.
					confirmOrder.setHasLocalAudio(true);
					confirmOrder.setLocalAudios(audioPath);

				} else if (TextUtils.isEmpty(audioPath)
						&& TextUtils.isEmpty(audioUrl)) {
					// 提示未录音
					showProgressToast(context, R.drawable.ic_launcher,
							"没有录音内容");
					return;
				}
			} else {// 文本模式
				confirmOrder.setIsVoice(false);
				if (TextUtils.isEmpty(desc)) {
					// 提示输入描述内容
					showProgressToast(context, R.drawable.ic_launcher,
							"描述内容不能为空");
					return;
				}
				// 设置上传描述
				postTaskRequest.setDesc(desc);
			}

			// 添加图片张数
			if (picPaths.size() > 0) {
				localPicPaths.clear();
				netPicUrls.clear();
				// 筛选出相应的所有URl和LocalPath
				for (int i = 0; i < picPaths.size(); i++) {
					if (!HdUtils.isNetPic(picPaths.get(i))) {
						localPicPaths.add(picPaths.get(i));
					} else {
						netPicUrls.add(picPaths.get(i));
					}
				}
				confirmOrder.setLocalPics(localPicPaths);
				confirmOrder.setNetPics(netPicUrls);
				confirmOrder.setHasPic(true);
			} else {
				confirmOrder.setHasPic(false);
			}

			// HdUtils encodes the current coordinates; the city and address come from the same
			// source as the coordinates.
			postTaskRequest
					.setLocation(HdUtils.transLatLng2Locaiton(latitude, longitude));
			// 设置位置
			postTaskRequest.setCity(city);
			postTaskRequest.setAddress(address);

			startActivityForResult(new Intent(context, ConfirmOrderActivity.class)
					.putExtra("POSTTASK", postTaskRequest)
					.putExtra("FLAG", taskMode).putExtra("LATITUDE", latitude)
					.putExtra("LONGITUDE", longitude)
					.putExtra("ORDER", confirmOrder),
					526);
		} catch (Exception e) {
			showProgressToast(context, R.drawable.ic_launcher, "发布失败,稍后再试");
			e.printStackTrace();
		}
	}

	@Override
	public void initLayout() {
		try {
			setContentView(R.layout.activity_task_post);
			context = this;
			titleView = (TextView) findViewById(R.id.hd_title_text);
			titleView.setText("发布任务");
			taskMode = getIntent().getIntExtra("FLAG", 0);

			durationText = (TextView) findViewById(R.id.post_duration_text);
			addressText = (TextView) findViewById(R.id.post_address_text_id);
			voicePanel = (RelativeLayout) findViewById(R.id.post_task_voice_panel);
			descEdit = (EditText) findViewById(R.id.wish_editr_id);
			amountEdit = (EditText) findViewById(R.id.post_amount_text_id);
			picButton = (ImageView) findViewById(R.id.post_duration_image);
			playView = findViewById(R.id.voice);
			voiceCheck = (CheckBox) findViewById(R.id.voice_check_id);

			picGrid = (MyGridView) findViewById(R.id.book_uplaod_grid_id);

			headImage = (RoundImageView) findViewById(R.id.person_head_image);
			nameText = (TextView) findViewById(R.id.person_name_text);
			moneyText = (TextView) findViewById(R.id.person_money_text_id);
			sexImage = (ImageView) findViewById(R.id.person_sex_image_id);
			talentLayout = findViewById(R.id.talent_info_layout_id);
			talentPanel = (RelativeLayout) findViewById(R.id.book_type_panel_id);
			HdUtils.filterMoney(amountEdit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		try {
			recordingDialog = new RecordingDialog(context, handler);
			picAdapter = new ImageGridAdapter(context, picPaths, handler);
			picGrid.setAdapter(picAdapter);
			if (taskMode == 1) {
				talentPanel.setVisibility(View.VISIBLE);
				talentLayout.setVisibility(View.VISIBLE);
				talent = (HdRpSearchTalent) getIntent().getSerializableExtra(
						"TALENT");
				skill = (HdRpSkill) getIntent().getSerializableExtra("SKILL");
				fillTalentInfo();
				loadLocation();
			} else if (taskMode == 3) {
				talentPanel.setVisibility(View.VISIBLE);
				talentLayout.setVisibility(View.VISIBLE);
				skill = (HdRpSkill) getIntent().getSerializableExtra("SKILL");
				talent = (HdRpSearchTalent) getIntent().getSerializableExtra(
						"TALENT");
				taskInfo = (HdRpTask) getIntent().getSerializableExtra("TASK");
				fillTalentInfo();
				fillTaskInfo();
			} else if (taskMode == 2) {
				taskInfo = (HdRpTask) getIntent().getSerializableExtra("TASK");
				fillTaskInfo();
			} else {
				loadLocation();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initListener() {

		// Message 503 closes the recording dialog, 499 delivers a finished Recorder, and 525
		// removes the picture at a position. The handler is passed to both RecordingDialog and
		// ImageGridAdapter.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);

				switch (msg.what) {

				case 503:
					if (recordingDialog != null) {
						recordingDialog.cancel();
					}
					break;
				case 499:
					Recorder record = (Recorder) msg.obj;
					// The duration is rounded and followed by two apostrophes, so 4.6 is shown as
					// 5''.
					durationText.setText(Math.round(record.getTime()) + "''");
					audioPath = record.getFilePath();
					break;

				case 525:
					try {
						// An index out of range throws, and the catch below swallows it.
						int position = (Integer) msg.obj;
						String url = picPaths.get(position);
						picPaths.remove(url);
						picAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
	}

	@Override
	public void initData() {

		try {
			findViewById(R.id.hd_back_button).setOnClickListener(this);
			findViewById(R.id.book_post_button_id).setOnClickListener(this);
			findViewById(R.id.delete_voice_button_id).setOnClickListener(this);
			findViewById(R.id.play_voice_button).setOnClickListener(this);
			addressText.setOnClickListener(this);
			picButton.setOnClickListener(this);
			// Checking opens the recording dialog every time. Unchecking keeps audioPath and
			// audioUrl, but submitTask ignores them in text mode.
			voiceCheck
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {// 音频模式
								voicePanel.setVisibility(View.VISIBLE);
								descEdit.setVisibility(View.GONE);
								isVoiceMode = true;
								recordingDialog.show();
							} else {// 文本模式
								isVoiceMode = false;
								descEdit.setVisibility(View.VISIBLE);
								voicePanel.setVisibility(View.GONE);
							}
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 501:
			// 返回图片回复
			if (resultCode == 200) {
				try {
					List<String> netList = (List<String>) data.getExtras()
							.get("LIST");
					picPaths.clear();
					picPaths.addAll(netList);
					picAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 525:
			// 接收选择城市地址
			if (resultCode == 200) {
				city = data.getStringExtra("CITY");
				address = data.getStringExtra("ADDRESS");
				// Missing coordinate extras keep the previous values, while a missing city or
				// address becomes null.
				latitude = data.getDoubleExtra("LATITUDE", latitude);
				longitude = data.getDoubleExtra("LONGITUDE", longitude);
				if (!TextUtils.isEmpty(address)) {
					addressText.setText(address);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.hd_back_button:
			back();
			break;

		case R.id.book_post_button_id:
			submitTask();
			break;
		// Clears both audio sources. Unchecking also runs the check listener, which switches back
		// to text mode.
		case R.id.delete_voice_button_id:
			durationText.setText("");
			audioUrl = "";
			audioPath = "";
			voiceCheck.setChecked(false);
			descEdit.setVisibility(View.VISIBLE);
			voicePanel.setVisibility(View.GONE);
			break;
		case R.id.play_voice_button:
			// Only a local recording is played, so a task that has only network audio shows this
			// toast.
			if (TextUtils.isEmpty(audioPath)) {
				// 提示尚未录音
				showProgressToast(context, R.drawable.ic_launcher, "暂无录音内容");
			} else {
				// The animation runs until playback completes, then the static play icon is
				// restored.
				playView.setBackgroundResource(R.drawable.animation_voice_play);
				AnimationDrawable animation = (AnimationDrawable) playView
						.getBackground();
				animation.start();
				AudioPlayer.play(audioPath, new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						playView.setBackgroundResource(R.drawable.ic_play_hs);
					}
				});
			}
			break;
		case R.id.post_address_text_id:
			// The map opens at the current coordinates, and its result returns under request code
			// 525.
			startActivityForResult(new Intent(context, DetailMapActivity.class)
					.putExtra("LATITUDE", latitude)
					.putExtra("LONGITUDE", longitude)
					.putExtra("CITY", city),
					525);
			break;
		case R.id.post_duration_image:
			Intent picIntent = new Intent(context, MultiPicActivity.class);
			// The current list is cast to Serializable to send it; the edited list returns under
			// request 501.
			picIntent.putExtra("LIST", (Serializable) picPaths);
			startActivityForResult(picIntent, 501);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// AudioPlayer is static, so playback is released here and paused and resumed with the
		// activity lifecycle below.
		AudioPlayer.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键弹出放弃发布确认框
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			// Returning true consumes Back, so leaving requires confirmation in the dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		AudioPlayer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		AudioPlayer.resume();
	}

}
