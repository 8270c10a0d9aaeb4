/*
 * Shows one user's tasks in a pull-to-refresh list: joined tasks when FLAG is 1 (the default),
 * published tasks otherwise. loadTasks builds a page request from userId, offset and pageSize and
 * sends it through HdNetManager together with the one handler built in initListener. Replies for a
 * first page replace tasks and install a new adapter. Replies for later pages append to tasks and
 * advance offset, and total decides when a pull up stops sending requests. The same handler takes
 * messages carrying a row index or a user id, and from them starts like, share and join requests
 * or opens a profile or the login screen.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.HdLoginActivity;
import cn.solridor.activity.adapter.TaskListAdapter;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.ShareEntity;
import cn.solridor.net.bean.request.HdRqLikeTask;
import cn.solridor.net.bean.request.HdRqMyJoinTasks;
import cn.solridor.net.bean.request.HdRqMyPostTask;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpJoinTaskes;
import cn.solridor.net.bean.response.HdRpJoinTasks;
import cn.solridor.net.bean.response.HdRpPostTaskes;
import cn.solridor.net.bean.response.HdRpPostTasks;
import cn.solridor.net.bean.response.HdRpShareDatas;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.widget.dialog.ConfirmDialogListener;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表页面（分为发布的任务和参与的任务）
 */
public class TaskListActivity extends BaseActivity {

	PullToRefreshListView listView;
	/**
	 * Replaced on each first page that has items; later pages only call notifyDataSetChanged on
	 * it.
	 */
	TaskListAdapter adapter;
	/**
	 * Backing list shared with the adapter. Row indexes in handler messages and item click
	 * positions are used to index into it.
	 */
	List<HdRpTask> tasks = new ArrayList<HdRpTask>();
	private int flag = 1;// 1:参与的任务 其他：发布的任务
	private String userId = "";
	/**
	 * Start index sent with the next request. It is reset to 0 for a first page and grows by the
	 * size of each page received. For example, pages of 10 and 10 leave it at 20, so the third
	 * request asks for start 20 with 10 rows.
	 */
	int offset = 0;// 当前条目的位置
	private int pageSize = 10;// 每页条目
	/**
	 * Item count reported by the server, refreshed by every page reply. A pull up sends a request
	 * only while total is greater than tasks.size().
	 */
	int total = 0;// 总共条目数
	/**
	 * Created on the first confirmed join tap and then reused for later taps.
	 */
	ConfirmDialog dialog;
	TaskListActivity activity;
	/** The task of the like request on its way. */
	HdRpTask likedTask;

	@Override
	public void initLayout() {
		setContentView(R.layout.hd_task_list);
		context = this;
		activity = this;
		listView = (PullToRefreshListView) findViewById(R.id.prListView);
		titleView = (TextView) findViewById(R.id.activity_title);
		flag = getIntent().getIntExtra("FLAG", 1);
		titleView.setVisibility(View.VISIBLE);
		userId = getIntent().getStringExtra("UID");
		titleView.setText((flag == 1 ? "参与" : "发布") + "的任务");
	}

	@Override
	public void initView() {
		// Asks for the first page as soon as the view is set up.
		loadTasks(false);
	}

	@Override
	public void initListener() {
		// Handles every network reply and row action. Each reply case stores the session id and
		// token from the response through saveST, checks isResponseOK, and maps a numeric
		// error_code to a text, falling back to the raw content. A non-numeric error code or an
		// unparsable reply throws into that case's catch, which shows a generic failure text.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				// Lets the base Handler deliver the message as usual before the switch acts on it
				// here.
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 1019:
					// On success this case flips likedTask's follow value between "1" and "0" and
					// redraws the rows, so no reload is needed; likedTask is the task toggleLike
					// sent last.
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String string = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic hdRpBasic = JSON.parseObject(string,
									HdRpBasic.class);
							CommonUtils.saveST(context, hdRpBasic.getSessionId(),
									hdRpBasic.getToken());
							if (CommonUtils.isResponseOK(hdRpBasic)) {
								showLoadingBlocking("操作成功");
								// The row shows the new like state, and the next tap sends the other one.
								likedTask.setFollow("1".equals(likedTask.getFollow()) ? "0" : "1");
								adapter.notifyDataSetChanged();
							} else {
								String code = hdRpBasic.getError_code();
								// An empty error code shows no message at all.
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									switch (errorCode) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;
									case 50002:
										showLoadingNonBlocking("不要频繁提交");
										break;
									case 50003:
										showLoadingNonBlocking("该任务已经关闭或者下架");
										break;
									case 50004:
										showLoadingNonBlocking("已经置顶过");
										break;
									default:
										showLoadingNonBlocking(string);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(string);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败");
						e.printStackTrace();
					}
					break;
				case 1041:
					// 得到分享的url由任务id
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String string = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic hdRpBasic = JSON.parseObject(string,
									HdRpBasic.class);
							CommonUtils.saveST(context, hdRpBasic.getSessionId(),
									hdRpBasic.getToken());
							if (CommonUtils.isResponseOK(hdRpBasic)) {
								HdRpShareDatas hdRpShareData = JSON.parseObject(
										string, HdRpShareDatas.class);
								ShareEntity entity = hdRpShareData.getData();
								// When the reply has no data object, it ends quietly with neither
								// a share screen nor a message.
								if (entity != null) {
									HdNetManager
											.openShare(activity, context, entity);
								}
							} else {
								String code = hdRpBasic.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									switch (errorCode) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;
									case 50002:
										showLoadingNonBlocking("已经提交过，不要重复提交");
										break;
									case 50003:
										showLoadingNonBlocking("分享失败");
										break;
									default:
										showLoadingNonBlocking(string);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(string);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("分享失败,稍后再试");
						e.printStackTrace();
					}
					break;
				case 1022:
					// 我发布的任务
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String string = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic hdRpBasic = JSON.parseObject(string,
									HdRpBasic.class);
							CommonUtils.saveST(context, hdRpBasic.getSessionId(),
									hdRpBasic.getToken());
							if (CommonUtils.isResponseOK(hdRpBasic)) {
								HdRpPostTaskes hdRpMyTasks = JSON.parseObject(
										string, HdRpPostTaskes.class);
								HdRpPostTasks hdRpMyTask = hdRpMyTasks.getData();
								if (hdRpMyTask != null) {
									// total arrives as a string. A non-numeric value falls into
									// the catch and shows 加载失败.
									total = Integer.parseInt(hdRpMyTask.getTotal());
									List<HdRpTask> items = hdRpMyTask.getItems();
									if (items != null && items.size() > 0) {
										// A first page replaces the list, so offset, which was
										// reset to 0 before the request, becomes the page size: 10
										// items leave offset at 10.
										tasks.clear();
										tasks.addAll(items);
										offset += tasks.size();
										// A new adapter over the same tasks list is installed on
										// every first page with items.
										adapter = new TaskListAdapter(context,
												tasks, handler);
										listView.setAdapter(adapter);
										showLoadingBlocking("加载成功");
									} else {
										// An empty first page empties the list too.
										tasks.clear();
										// The null check covers an empty first page arriving
										// before any adapter exists.
										if (adapter != null) adapter.notifyDataSetChanged();
										showLoadingBlocking("暂无数据记录");
									}
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								String code = hdRpBasic.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									switch (errorCode) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;
									case 50002:
										showLoadingNonBlocking("字段不完整");
										break;
									default:
										showLoadingNonBlocking(string);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(string);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}
					// Runs after the try/catch, so the pull spinner ends whether the load
					// succeeded or failed.
					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
					break;
				case 1023:
					// 我参与的任务
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String string = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic hdRpBasic = JSON.parseObject(string,
									HdRpBasic.class);
							CommonUtils.saveST(context, hdRpBasic.getSessionId(),
									hdRpBasic.getToken());
							if (CommonUtils.isResponseOK(hdRpBasic)) {
								HdRpJoinTaskes hdRpMyTasks = JSON.parseObject(
										string, HdRpJoinTaskes.class);
								HdRpJoinTasks hdRpMyTask = hdRpMyTasks.getData();
								if (hdRpMyTask != null) {
									total = Integer.parseInt(hdRpMyTask.getTotal());
									List<HdRpTask> items = hdRpMyTask.getItems();
									if (items != null && items.size() > 0) {
										tasks.clear();
										tasks.addAll(items);
										offset += tasks.size();
										adapter = new TaskListAdapter(context,
												tasks, handler);
										listView.setAdapter(adapter);
										showLoadingBlocking("加载成功");
									} else {
										// An empty first page empties the list too.
										tasks.clear();
										if (adapter != null) adapter.notifyDataSetChanged();
										showLoadingBlocking("暂无数据记录");
									}
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								String code = hdRpBasic.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									switch (errorCode) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;
									case 50002:
										showLoadingNonBlocking("不要频繁提交");
										break;
									default:
										showLoadingNonBlocking(string);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(string);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}
					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
					break;
				case 1053:
					// 我发布的任务更多
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String string = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic hdRpBasic = JSON.parseObject(string,
									HdRpBasic.class);
							CommonUtils.saveST(context, hdRpBasic.getSessionId(),
									hdRpBasic.getToken());
							if (CommonUtils.isResponseOK(hdRpBasic)) {
								HdRpPostTaskes hdRpMyTasks = JSON.parseObject(
										string, HdRpPostTaskes.class);
								HdRpPostTasks hdRpMyTask = hdRpMyTasks.getData();
								if (hdRpMyTask != null) {
									// total is refreshed with every page, so a changed server
									// count also changes when paging stops.
									total = Integer.parseInt(hdRpMyTask.getTotal());
									List<HdRpTask> items = hdRpMyTask.getItems();
									// Appends the page and advances offset by its size: with
									// offset 10 and 10 new items, the next request starts at 20.
									offset += items.size();
									tasks.addAll(items);
									// The shown adapter is told, so the list keeps its position.
									adapter.notifyDataSetChanged();
									showLoadingBlocking("加载成功");
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								String code = hdRpBasic.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									switch (errorCode) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;
									case 50002:
										showLoadingNonBlocking("字段不完整");
										break;
									default:
										showLoadingNonBlocking(string);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(string);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}
					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
					break;
				case 1054:
					// 我参与的任务更多
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String string = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic hdRpBasic = JSON.parseObject(string,
									HdRpBasic.class);
							CommonUtils.saveST(context, hdRpBasic.getSessionId(),
									hdRpBasic.getToken());
							if (CommonUtils.isResponseOK(hdRpBasic)) {
								HdRpJoinTaskes hdRpMyTasks = JSON.parseObject(
										string, HdRpJoinTaskes.class);
								HdRpJoinTasks hdRpMyTask = hdRpMyTasks.getData();
								if (hdRpMyTask != null) {
									total = Integer.parseInt(hdRpMyTask.getTotal());
									List<HdRpTask> items = hdRpMyTask.getItems();
									tasks.addAll(items);
									offset += items.size();
									adapter.notifyDataSetChanged();
									showLoadingBlocking("加载成功");
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								String code = hdRpBasic.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									switch (errorCode) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;
									case 50002:
										showLoadingNonBlocking("不要频繁提交");
										break;
									default:
										showLoadingNonBlocking(string);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(string);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}
					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
					break;
				case 1033:
					// 接任务
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String string = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic hdRpBasic = JSON.parseObject(string,
									HdRpBasic.class);
							CommonUtils.saveST(context, hdRpBasic.getSessionId(),
									hdRpBasic.getToken());
							if (CommonUtils.isResponseOK(hdRpBasic)) {
								// On success the screen returns result 201 to its caller and
								// closes.
								showLoadingBlocking("参与竞标成功");
								setResult(201);
								TaskListActivity.this.finish();
							} else {
								String code = hdRpBasic.getError_code();
								if (!TextUtils.isEmpty(code)) {
									int errorCode = Integer.parseInt(code);
									switch (errorCode) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;
									case 50002:
										showLoadingNonBlocking("不要频繁提交");
										break;
									case 50003:
										showLoadingNonBlocking("接单失败，已经指派他人，无法参与");
										break;
									case 50004:
										showLoadingNonBlocking("系统错误");
										break;
									case 50005:
										showLoadingNonBlocking("不能接自己的单");
										break;
									default:
										showLoadingNonBlocking(string);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(string);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("接单失败");
						e.printStackTrace();
					}
					break;
				case 501:
					// msg.obj holds a row index into tasks. The task id is sent with this handler
					// to fetch its share data.
					int shareIndex = (Integer) msg.obj;
					final HdRpTask task = tasks.get(shareIndex);
					HdNetManager.getTaskShareUrl(context, handler, task.getTid());
					break;
				case 502:
					// A like is sent only when logged in and the task has a non-empty follow
					// value. When not logged in, login starts with request code 520, which
					// onActivityResult lets fall through without action.
					int likeIndex = (Integer) msg.obj;
					final HdRpTask taskToLike = tasks.get(likeIndex);
					String focu = taskToLike.getFollow();
					if (HdUtils.hasLogin(context)) {
						if (!TextUtils.isEmpty(focu)) {
							toggleLike(taskToLike);
						}
					} else {
						Intent loginIntent = new Intent(context,
								HdLoginActivity.class);
						startActivityForResult(loginIntent, 520);
					}
					break;
				case 500:
					// 参与任务
					if (HdUtils.hasLogin(context)) {
						int joinIndex = (Integer) msg.obj;
						final HdRpTask taskToJoin = tasks.get(joinIndex);
						// The reused dialog's confirm listener is replaced before each show, so
						// confirming joins the task of this tap, not an earlier one.
						if (dialog == null) {
							dialog = new ConfirmDialog(context, "温馨提示",
									"你确认接受这个订单吗");
						}
						dialog.setConfirmListener(new ConfirmDialogListener() {
							public void onClick(ConfirmDialog dialog) {
								joinTask(taskToJoin);
								dialog.dismiss();
							}
						});
						CommonUtils.setMiddleDialog(dialog);
						dialog.show();
					} else {
						Intent loginIntent = new Intent(context,
								HdLoginActivity.class);
						startActivityForResult(loginIntent, 520);
					}
					break;
				case 532:
					// This local userId shadows the field, which stays unchanged. The profile is
					// opened without waiting for a result.
					String userId = (String) msg.obj;
					Intent intent = new Intent(context,
							PersonDetailActivity.class);
					intent.putExtra("UID", userId);
					context.startActivity(intent);
					break;

				default:
					break;
				}
			}
		};
	}

	@Override
	public void initData() {
		findViewById(R.id.activity_back_btn).setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, TaskDetailActivity.class);
				// Click positions run one ahead of tasks indexes, so position 1 opens
				// tasks.get(0).
				intent.putExtra("TID", tasks.get(position - 1).getTid());
				startActivityForResult(intent, 523);
			}
		});

		// BOTH turns on both pull down and pull up.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull down starts again from the first page. A pull up asks for the next page.
				loadTasks(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadTasks(true);
			}
		});
	}

	private void loadTasks(boolean isLoadMore) {
		// Builds a request for pageSize rows from offset, for the joined or the published list. A
		// refresh resets offset to 0 first. A load more sends the current offset unless
		// tasks.size() has reached total; in that case no request is sent, and after one second
		// the spinner ends and 暂无更多数据 is shown. For example, total 25 with 20 loaded asks for
		// start 20, while 25 loaded sends nothing.
		onContextReady(context);
		if (!isLoadMore) {
			offset = 0;
		}
		if (flag == 1) {
			HdRqMyJoinTasks request = new HdRqMyJoinTasks();
			request.setUid(userId);
			// Rows and start are sent as decimal strings.
			request.setRows("" + pageSize);
			request.setStart("" + offset);
			if (isLoadMore) {
				// Before any reply total is still 0, so a pull up at that point sends nothing.
				if (total <= tasks.size()) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (listView.isRefreshing()) {
								listView.onRefreshComplete();
							}
							showLoadingBlocking("暂无更多数据");
						}
					}, 1000);
				} else {
					// 显示下一页的数据
					HdNetManager.getMyJoinTaskMore(context, handler, request);
				}
			} else {
				// 刷新
				HdNetManager.getMyJoinTask(context, handler, request);
			}
		} else {
			HdRqMyPostTask request = new HdRqMyPostTask();
			request.setUid(userId);
			request.setRows("" + pageSize);
			request.setStart("" + offset);
			if (isLoadMore) {
				if (total <= tasks.size()) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (listView.isRefreshing()) {
								listView.onRefreshComplete();
							}
							showLoadingBlocking("暂无更多数据");
						}
					}, 1000);
				} else {
					// 显示下一页的数据
					HdNetManager.getMyPublishTaskMore(context, handler, request);
				}
			} else {
				// 刷新
				HdNetManager.getMyPublishTask(context, handler, request);
			}
		}
	}

	/**
	 * 喜欢任务
	 */
	private void toggleLike(HdRpTask task) {
		// Sends state "no" when follow is "1" and "yes" for any other value, empty included. 赞...
		// is shown only for a non-empty value other than "1", and 操作中... is always shown.
		String focu = task.getFollow();
		String state = "yes";
		if (!TextUtils.isEmpty(focu)) {
			if (focu.equals("1")) {
				state = "no";
			} else {
				onMessage(context, "赞...");
			}
		}
		onMessage(context, "操作中...");
		// Stored before sending so the reply flips this task; a second like before the reply
		// replaces it.
		likedTask = task;
		HdRqLikeTask request = new HdRqLikeTask();
		request.setTid(task.getTid());
		request.setState(state);
		HdNetManager.likeTask(context, handler, request);
	}

	/**
	 * 接单
	 * 
	 * @param task
	 */
	private void joinTask(HdRpTask task) {
		// The handler receives the reply, which closes this screen with result 201 on success.
		onMessage(context, "接单中...");
		HdNetManager.joinTask(context, handler, task.getTid());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A detail screen returning 201 reloads the list from its first page.
		case 523:
			if (resultCode == 201) {
				loadTasks(false);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.activity_back_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
