/*
 * Lists the users who answered a task and lets the owner pick one of them. initView requests the
 * list for the TID extra. In the handler, message 1016 replaces users and builds a new adapter
 * that is given this same handler. That handler also takes 505, whose obj is a row position, to
 * assign that user through selectCompete, and 532, whose obj is a uid, to open that user's
 * profile. A good reply to 1024 sets result 201 and closes the screen; back() returns to the main
 * screen only when FLAG was 0.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.solridor.R;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.activity.adapter.ReceiverListAdapter;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqReceiveTaskUsers;
import cn.solridor.net.bean.request.HdRqSelectCompete;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpReceiveTaskUser;
import cn.solridor.net.bean.response.HdRpReceiveTaskUseres;
import cn.solridor.net.bean.response.HdRpReceiveTaskUsers;
import cn.solridor.utils.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

public class ReceiveTasksActivity extends BaseActivity {
	PullToRefreshListView listView;

	ReceiverListAdapter adapter;
	/**
	 * Replaced, not appended to, on each load; both the adapter and case 505 index this list, so
	 * row positions match the latest load.
	 */
	List<HdRpReceiveTaskUser> users;

	String taskId = "";
	private int openMode = 1;// 为0时返回主页
	boolean isSelf = false;
	boolean canSelect = false;

	public ReceiveTasksActivity() {
		users = new ArrayList<HdRpReceiveTaskUser>();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.receive_task_list);
		context = this;
		listView = (PullToRefreshListView) findViewById(R.id.receive_listview);

		// When FLAG is missing it defaults to 1, and back() then just finishes.
		openMode = getIntent().getIntExtra("FLAG", 1);
		isSelf = getIntent().getBooleanExtra("ISSELF", false);
		canSelect = getIntent().getBooleanExtra("CANSELECT", false);
	}

	@Override
	public void initView() {
		onMessage(context, "加载中");
		taskId = getIntent().getStringExtra("TID");
		loadReceiveUsers();
	}

	@Override
	public void initListener() {
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 1016:
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String str = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic basic = JSON.parseObject(str,
									HdRpBasic.class);
							CommonUtils.saveST(context, basic.getSessionId(),
									basic.getToken());
							if (CommonUtils.isResponseOK(basic)) {
								HdRpReceiveTaskUseres users = JSON.parseObject(
										str, HdRpReceiveTaskUseres.class);
								showLoadingBlocking("加载成功");
								HdRpReceiveTaskUsers containers = users
										.getData();
								if (containers != null) {
									// The same list object becomes both this field and the
									// adapter's data, which keeps case 505's lookup aligned with
									// the rows shown.
									ReceiveTasksActivity.this.users = containers
											.getPartners();
									adapter = new ReceiverListAdapter(context,
											ReceiveTasksActivity.this.users, isSelf, canSelect,
											handler);
									listView.setAdapter(adapter);
								}
							} else {
								String error_code = basic.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									int errorCode = Integer
											.parseInt(error_code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(str);
									}
								}
							}
						} else {
							showLoadingNonBlocking(str);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败,稍后再试");
						e.printStackTrace();
					}
					// This runs after success and failure alike, so the pull indicator always
					// stops.
					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
					break;
				case 1024:
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String str = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic basic = JSON.parseObject(str,
									HdRpBasic.class);
							CommonUtils.saveST(context, basic.getSessionId(),
									basic.getToken());
							if (CommonUtils.isResponseOK(basic)) {
								showLoadingBlocking("指派成功");
								// Result 201 tells the caller that a user was assigned.
								setResult(201);
								finish();
							} else {
								String error_code = basic.getError_code();
								if (!TextUtils.isEmpty(error_code)) {
									int errorCode = Integer
											.parseInt(error_code);
									if (errorCode == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (errorCode == 50002) {
										showLoadingNonBlocking("不要频繁提交");
									} else {
										showLoadingNonBlocking(str);
									}
								}
							}
						} else {
							showLoadingNonBlocking(str);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("指派失败,请稍后再试");
						e.printStackTrace();
					}
					break;
				case 532:
					String uid = (String) msg.obj;
					Intent intent = new Intent(context,
							PersonDetailActivity.class);
					intent.putExtra("UID", uid);
					context.startActivity(intent);
					break;
				case 505:
					showLoadingDialog(context, "指派中...");
					// obj must be an Integer index into users; for example, 2 sends the uid of the
					// third listed user as the target.
					int position = (Integer) msg.obj;
					HdRqSelectCompete completeRq = new HdRqSelectCompete();
					completeRq.setTid(taskId);
					completeRq
							.setTarget(users.get(position).getUid());
					HdNetManager.selectCompete(context, handler, completeRq);
					break;
				}
			}
		};
	}

	final void loadReceiveUsers() {
		HdRqReceiveTaskUsers request = new HdRqReceiveTaskUsers();
		request.setTid(taskId);
		HdNetManager.getReceiveUsers(context, handler, request);
	}

	@Override
	public void initData() {
		findViewById(R.id.title_back).setOnClickListener(this);
		// Only pull-down is enabled, and it reloads the whole list.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadReceiveUsers();
			}
		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.title_back:
			back();
			break;
		default:
			break;
		}
	}

	private void back() {
		// openMode 0 is what PushTaskMapActivity passes; that screen has already finished, so
		// back() reopens the main screen and broadcasts instead.
		if (openMode == 0) {
			startActivity(new Intent(context, HdMainActivity.class).putExtra(
					"FLAG", 0));
			sendBroadcast(new Intent("cn.solridor.takPool.change"));
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key takes the same path, and returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
