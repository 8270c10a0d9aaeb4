/*
 * Shows the signed-in user's tasks in one pull-to-refresh list: the tasks they joined when the
 * intent's FLAG is 1, otherwise the tasks they published. Four tabs filter the loaded list by
 * numeric task state. Pages are fetched through HdNetManager 20 rows at a time, tracked by the
 * shared start and total fields. Every network reply and every row-button press arrives as a
 * Message on the one handler built in initListener, keyed by its what code. Row buttons open
 * confirm dialogs or other screens. A successful action reply, or result code 201 from a started
 * screen, reloads the first page through initView.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.adapter.TaskAdapter;
import cn.solridor.activity.adapter.PublishedTaskAdapter;
import cn.solridor.activity.task.AddAppraiseActivity;
import cn.solridor.activity.task.PostTaskAcitivty;
import cn.solridor.activity.task.ReceiveTasksActivity;
import cn.solridor.activity.task.TaskDetailActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqAccept;
import cn.solridor.net.bean.request.HdRqAgree;
import cn.solridor.net.bean.request.HdRqMyJoinTasks;
import cn.solridor.net.bean.request.HdRqMyPostTask;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpJoinTaskes;
import cn.solridor.net.bean.response.HdRpJoinTasks;
import cn.solridor.net.bean.response.HdRpPostTaskes;
import cn.solridor.net.bean.response.HdRpPostTasks;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.dialog.ConfirmDialog;
import cn.solridor.widget.dialog.ConfirmDialogListener;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * initLayout must run before the other hooks, because it sets context, finds listView and the
 * tabs, and fixes showingJoined, all of which loadTasks, initData and the handler read.
 */
public class MyTaskListActivity extends BaseActivity {

	/**
	 * The tab labels are also stored in tabTexts at indexes 0 to 3, so updateTabSelection can loop
	 * over them. Only the second label's text depends on the mode.
	 */
	private TextView tabTextOne;
	private TextView tabTextTwo;
	private TextView tabTextThree;
	private TextView tabTextFour;

	/**
	 * The indicators are stored in tabIndicators in the same order as the labels, so one index
	 * selects a matching pair.
	 */
	private TextView tabIndicatorOne;
	private TextView tabIndicatorTwo;
	private TextView tabIndicatorThree;
	private TextView tabIndicatorFour;
	/**
	 * Shows whichever adapter the last non-empty load reply built. The refresh indicator is
	 * stopped after each load reply and after the one-second no-more-data delay.
	 */
	PullToRefreshListView listView;
	/**
	 * publishAdapter and joinAdapter stay null until the first non-empty page of their kind
	 * arrives. The filter methods check for null; the row-button cases read the adapters inside
	 * try blocks.
	 */
	PublishedTaskAdapter publishAdapter;
	TaskAdapter joinAdapter;
	/**
	 * Stays -1 until initLayout copies the intent's FLAG into it, which becomes 0 when the extra
	 * is absent. The item-click listener branches on the value 1.
	 */
	int flag = -1;

	private TextView[] tabTexts = new TextView[4];
	private TextView[] tabIndicators = new TextView[4];
	/**
	 * Full lists as loaded from the server. The tab filters copy from them into new lists, so
	 * filtering never removes anything from these two.
	 */
	List<HdRpTask> publishedTasks = new ArrayList<HdRpTask>();
	List<HdRpTask> joinedTasks = new ArrayList<HdRpTask>();
	/**
	 * Set once in initLayout from FLAG. It chooses which request loadTasks sends and which list
	 * each tab filters.
	 */
	private boolean showingJoined = false;

	/**
	 * Selects the label and indicator at index and clears the other three. An index outside 0 to 3
	 * matches no slot, so every tab ends up unselected.
	 */
	private void updateTabSelection(int index) {
		for (int i = 0; i < 4; i++) {
			tabIndicators[i].setSelected(i == index);
			tabTexts[i].setSelected(i == index);
		}
	}

	/**
	 * Opens ReceiveTasksActivity for the task with FLAG 2, ISSELF and CANSELECT, under request
	 * code 515. onActivityResult reloads the first page when that screen returns 201.
	 */
	private void openReceiveTask(HdRpTask task) {
		startActivityForResult(
				new Intent(context, ReceiveTasksActivity.class)
						.putExtra("FLAG", 2).putExtra("ISSELF", true)
						.putExtra("CANSELECT", true)
						.putExtra("TID", task.getTid()), 515);
	}

	/**
	 * Confirm dialog for accepting an assigned task (agree true) or rejecting it. The request
	 * carries the task id and the current uid from MyApp.instance.
	 */
	private void showAcceptDialog(final HdRpTask task, final boolean agree) {
		HdUtils.showConfirmDialog(context, "温馨提示", agree ? "是否同意接受该任务?"
				: "是否拒绝该任务?", new ConfirmDialogListener() {

			@Override
			public void onClick(ConfirmDialog dialog) {
				onMessage(context, "操作中...");
				HdRqAccept request = new HdRqAccept();
				request.setTid(task.getTid());
				request.setUid(MyApp.instance.getUid());
				// agree true sends "yes" and false sends "no". The dialog closes right after the
				// request is sent, and the result is handled later in case 1030.
				request.setState(agree ? "yes" : "no");
				HdNetManager.acceptAppointTask(context, handler, request);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Requests one page of tasks for the current mode. more false starts over from offset 0; more true
	 * asks for the page after the tasks already held. Replies come back on handler as 1022/1053
	 * for published tasks and 1023/1054 for joined ones.
	 */
	private void loadTasks(boolean more) {
		onContextReady(context);
		// Only a first-page load resets start. For more, start keeps the list size stored by the
		// last load reply, which becomes the next offset.
		if (!more) {
			start = 0;
		}
		if (showingJoined) {
			HdRqMyJoinTasks request = new HdRqMyJoinTasks();
			request.setUid(MyApp.instance.getUid());
			// rows and start are sent as decimal strings, for example rows "20" and start "40".
			request.setRows(pageSize + "");
			request.setStart(start + "");
			if (more) {
				// No request is sent when the server has reported no more tasks than are already
				// held. Example: with total 45 and 45 held, pulling up only shows the no-more-data
				// text. With 40 held, 45 > 40, so a request goes out with start 40 and rows 20.
				if (total <= joinedTasks.size()) {
					// The refresh indicator is stopped and the message shown one second later, not
					// at once. new Handler() posts to the looper of the thread that called
					// loadTasks.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							if (listView.isRefreshing()) {
								listView.onRefreshComplete();
							}
							showLoadingBlocking("暂无更多数据");
						}
					}, 1000L);
				} else {
					HdNetManager.getMyJoinTaskMore(context, handler, request);
				}
			} else {
				HdNetManager.getMyJoinTask(context, handler, request);
			}
		} else {
			// Same paging rule for published tasks, checked against publishedTasks and sent to the
			// publish endpoints.
			HdRqMyPostTask request = new HdRqMyPostTask();
			request.setUid(MyApp.instance.getUid());
			request.setRows(pageSize + "");
			request.setStart(start + "");
			if (more) {
				if (total <= publishedTasks.size()) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							if (listView.isRefreshing()) {
								listView.onRefreshComplete();
							}
							showLoadingBlocking("暂无更多数据");
						}
					}, 1000L);
				} else {
					HdNetManager.getMyPublishTaskMore(context, handler,
							request);
				}
			} else {
				HdNetManager.getMyPublishTask(context, handler, request);
			}
		}
	}

	/**
	 * Builds a new list of the joined tasks whose state, parsed as an integer, equals the tab
	 * index; 0 keeps all of them. Example: index 2 keeps tasks with state "2". Every state must be
	 * numeric text, because Integer.parseInt throws otherwise and nothing here catches it.
	 */
	private void filterJoinedTasks(int state) {
		List<HdRpTask> items = new ArrayList<HdRpTask>();
		if (state == 0) {
			items.addAll(joinedTasks);
		} else {
			items.clear();
			for (HdRpTask task : joinedTasks) {
				if (Integer.parseInt(task.getState()) == state) {
					items.add(task);
				}
			}
		}
		// Before the first non-empty joined page there is no adapter, and the filtered list is
		// dropped.
		if (joinAdapter != null) {
			joinAdapter.setTasks(items);
		}
	}

	/**
	 * Opens AddAppraiseActivity for the task under request code 514. onActivityResult reloads the
	 * first page when it returns 201.
	 */
	private void openAddAppraise(HdRpTask task) {
		startActivityForResult(
				new Intent(context, AddAppraiseActivity.class).putExtra("TID",
						task.getTid()), 514);
	}

	/**
	 * Confirm dialog that answers a cancellation request. It sends "yes" for agree true and "no"
	 * otherwise, together with the task id only.
	 */
	private void showCancelAgreeDialog(final HdRpTask task, final boolean agree) {
		HdUtils.showConfirmDialog(context, "温馨提示", agree ? "是否同意取消该任务吗?"
				: "是否拒绝取消该任务", new ConfirmDialogListener() {

			@Override
			public void onClick(ConfirmDialog dialog) {
				onMessage(context, "操作中...");
				HdRqAgree request = new HdRqAgree();
				request.setState(agree ? "yes" : "no");
				request.setTid(task.getTid());
				HdNetManager.agreeCancel(context, handler, request);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Published-task counterpart of filterJoinedTasks, with the same numeric state rule and the
	 * same null-adapter guard.
	 */
	private void filterPublishedTasks(int state) {
		List<HdRpTask> items = new ArrayList<HdRpTask>();
		if (state == 0) {
			items.addAll(publishedTasks);
		} else {
			items.clear();
			for (HdRpTask task : publishedTasks) {
				if (Integer.parseInt(task.getState()) == state) {
					items.add(task);
				}
			}
		}
		if (publishAdapter != null) {
			publishAdapter.setTasks(items);
		}
	}

	/**
	 * This screen finishes and is not started for a result, so no reload happens here when
	 * PostTaskAcitivty closes. The whole task object goes in the TASK extra, which requires
	 * HdRpTask to be Serializable or Parcelable, together with FLAG 2.
	 */
	private void openEditTask(HdRpTask task) {
		finish();
		startActivity(new Intent(context, PostTaskAcitivty.class).putExtra(
				"TASK", task).putExtra("FLAG", 2));
	}

	/**
	 * Asks for confirmation, then sends applyCancelTask with the task id. Row buttons 515 and 517
	 * both lead here.
	 */
	final void cancel(final HdRpTask task) {
		HdUtils.showConfirmDialog(context, "温馨提示", "确认取消该任务吗?",
				new ConfirmDialogListener() {

					@Override
					public void onClick(ConfirmDialog dialog) {
						onMessage(context, "取消中...");
						HdNetManager.applyCancelTask(context, handler,
								task.getTid());
						dialog.dismiss();
					}
				});
	}

	/**
	 * Warns that the reward goes straight to the other party, and on OK sends confirmTask with the
	 * task id.
	 */
	final void confirmService(final HdRpTask task) {
		HdUtils.showConfirmDialog(context, "温馨提示",
				"对方会直接收到您的悬赏金额，请确认服务已经完成.", new ConfirmDialogListener() {
					@Override
					public void onClick(ConfirmDialog dialog) {
						onMessage(context, "确认中...");
						HdNetManager.confirmTask(context, handler,
								task.getTid());
						dialog.dismiss();
					}
				});
	}

	/**
	 * After confirmation sends deletTask with the task id. The outcome comes back on handler like
	 * every other request.
	 */
	final void delete(final HdRpTask task) {
		HdUtils.showConfirmDialog(context, "温馨提示", "确认删除该任务吗?",
				new ConfirmDialogListener() {

					@Override
					public void onClick(ConfirmDialog dialog) {
						onMessage(context, "删除中...");
						HdNetManager.deletTask(context, handler, task.getTid());
						dialog.dismiss();
					}
				});
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.my_task_list_activity);
		// context is first set here. The dialogs, requests and adapters elsewhere all use it,
		// which is why initLayout has to come first.
		context = this;
		titleView = (TextView) findViewById(R.id.title_tv);
		tabTextOne = (TextView) findViewById(R.id.tab_text_one);
		tabTextTwo = (TextView) findViewById(R.id.tab_text_two);
		tabTextThree = (TextView) findViewById(R.id.tab_text_three);
		tabTextFour = (TextView) findViewById(R.id.tab_text_four);
		tabTexts[0] = tabTextOne;
		tabTexts[1] = tabTextTwo;
		tabTexts[2] = tabTextThree;
		tabTexts[3] = tabTextFour;
		tabIndicatorOne = (TextView) findViewById(R.id.tab_indicator_one);
		tabIndicatorTwo = (TextView) findViewById(R.id.tab_indicator_two);
		tabIndicatorThree = (TextView) findViewById(R.id.tab_indicator_three);
		tabIndicatorFour = (TextView) findViewById(R.id.tab_indicator_four);
		tabIndicators[0] = tabIndicatorOne;
		tabIndicators[1] = tabIndicatorTwo;
		tabIndicators[2] = tabIndicatorThree;
		tabIndicators[3] = tabIndicatorFour;
		listView = (PullToRefreshListView) findViewById(R.id.mission_list);
		// A missing FLAG reads as 0 and selects published tasks; only exactly 1 selects joined
		// tasks.
		flag = getIntent().getIntExtra("FLAG", 0);
		if (flag == 1) {
			titleView.setText("我参与的任务");
			// Only the second tab's label changes between modes; the other labels keep the
			// layout's text.
			tabTextTwo.setText("竞标中");
			showingJoined = true;
		} else {
			titleView.setText("我发布的任务");
			tabTextTwo.setText("已发布");
			showingJoined = false;
		}
		// The first tab starts selected, matching the unfiltered list that the first load shows.
		updateTabSelection(0);
	}

	@Override
	public void initView() {
		// Always loads the first page. The action replies and onActivityResult call it again to
		// refresh after a change.
		loadTasks(false);
	}

	@Override
	public void initListener() {
		// The adapters are given this same handler, so row-button messages and HdNetManager
		// replies share one switch. Their what codes must not overlap.
		handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				// super.dispatchMessage runs first, so a Message callback or handleMessage would
				// still run before the switch below.
				super.dispatchMessage(msg);
				switch (msg.what) {
				// button clicks from the list adapters, msg.obj is the item position
				case 514: {
					// position indexes the adapter's current tasks, which may be a tab-filtered
					// list rather than the full one. A bad cast, a null adapter or an out-of-range
					// position is caught and only printed.
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = publishAdapter.tasks.get(position);
						openReceiveTask(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				// Codes 514 to 520 read rows from publishAdapter, and 521 to 524 from joinAdapter.
				case 515: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = publishAdapter.tasks.get(position);
						cancel(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				case 516: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = publishAdapter.tasks.get(position);
						confirmService(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				// 517 runs the same cancel dialog as 515.
				case 517: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = publishAdapter.tasks.get(position);
						cancel(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				// 518 opens the appraisal screen under request code 514.
				case 518: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = publishAdapter.tasks.get(position);
						openAddAppraise(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				// 519 closes this screen while opening the edit screen.
				case 519: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = publishAdapter.tasks.get(position);
						openEditTask(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				case 520: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = publishAdapter.tasks.get(position);
						delete(task);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				// 521 rejects an assigned task and 522 accepts it; both go through
				// showAcceptDialog.
				case 521: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = joinAdapter.tasks.get(position);
						showAcceptDialog(task, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				case 522: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = joinAdapter.tasks.get(position);
						showAcceptDialog(task, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				// 523 refuses a cancellation and 524 agrees to it. These what codes are separate
				// from the request codes 514, 515 and 523 that onActivityResult receives.
				case 523: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = joinAdapter.tasks.get(position);
						showCancelAgreeDialog(task, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				case 524: {
					try {
						int position = (Integer) msg.obj;
						HdRpTask task = joinAdapter.tasks.get(position);
						showCancelAgreeDialog(task, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				// server responses, msg.obj is a ResponseVO
				case 1022: {
					// When vo.isOk is false the raw content is shown. Otherwise the content is
					// parsed twice: once as HdRpBasic for status, session and error fields, and
					// once as the list wrapper.
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							// The session id and token go to saveST before the result is checked,
							// so this also runs for replies the server marks as failed.
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								HdRpPostTasks mlist = JSON.parseObject(content,
										HdRpPostTaskes.class).getData();
								if (mlist != null) {
									// total must be numeric text. A parse failure falls to the
									// catch, which shows the load-failure text.
									total=Integer.parseInt(mlist.getTotal());
									List<HdRpTask> items = mlist.getItems();
									if (items != null && items.size() > 0) {
										// A first-page reply replaces the list rather than
										// appending to it. An empty first page empties the list;
										// a missing one leaves the earlier list and adapter in place.
										if (publishedTasks.size()>0) {
											publishedTasks.clear();
										}
										publishedTasks.addAll(items);
										// start becomes the number of tasks held, which the next
										// load-more sends as its offset. Example: a first page of
										// 20 gives start 20.
										start = publishedTasks.size();
										// The new adapter shows the full list and replaces any
										// filtered view, so the first tab is selected again to
										// match.
										publishAdapter = new PublishedTaskAdapter(
												context, publishedTasks,
												handler);
										listView.setAdapter(publishAdapter);
										updateTabSelection(0);
										showLoadingBlocking("加载成功");
									} else {
										publishedTasks.clear();
										// Filtering with 0 gives an existing adapter the now-empty
										// list, so its old rows disappear.
										filterPublishedTasks(0);
										showLoadingBlocking("暂无数据记录");
									}
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								// 50001 and 50002 show a fixed text and any other code shows the
								// raw content. An empty error code shows nothing, and a
								// non-numeric one is caught as a load failure.
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}

					// The pull indicator is stopped after every list reply, whether it succeeded,
					// failed or threw.
					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
				}
					break;
				case 1053: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								HdRpPostTasks mlist = JSON.parseObject(content,
										HdRpPostTaskes.class).getData();
								if (mlist != null) {
									total=Integer.parseInt(mlist.getTotal());
									List<HdRpTask> items = mlist.getItems();
									if (items != null && items.size() > 0) {
										// Load-more appends without clearing. Example: 40 held
										// plus 5 arriving gives 45 and start 45. An empty or
										// missing page shows a no-more-records text and leaves the
										// list as it was.
										publishedTasks.addAll(items);
										start = publishedTasks.size();
										// The adapter is rebuilt over the whole list and the first
										// tab is reselected, so any tab filter is dropped after
										// loading more.
										publishAdapter = new PublishedTaskAdapter(
												context, publishedTasks,
												handler);
										listView.setAdapter(publishAdapter);
										updateTabSelection(0);
										showLoadingBlocking("加载成功");
									} else {
										showLoadingBlocking("暂无更多记录");
									}
								} else {
									showLoadingBlocking("暂无更多记录");
								}
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}

					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
				}
					break;
				// Joined-task counterpart of 1022. Here error code 50002 shows a
				// don't-submit-too-often text instead of the incomplete-fields text.
				case 1023: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								HdRpJoinTasks mlist = JSON.parseObject(content,
										HdRpJoinTaskes.class).getData();
								if (mlist != null) {
									total=Integer.parseInt(mlist.getTotal());
									List<HdRpTask> items = mlist.getItems();
									if (items != null && items.size() > 0) {
										if (joinedTasks.size()>0) {
											joinedTasks.clear();
										}
										joinedTasks.addAll(items);
										start = joinedTasks.size();
										joinAdapter = new TaskAdapter(context,
												joinedTasks, handler);
										listView.setAdapter(joinAdapter);
										updateTabSelection(0);
										showLoadingBlocking("加载成功");
									} else {
										joinedTasks.clear();
										filterJoinedTasks(0);
										showLoadingBlocking("暂无数据记录");
									}
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}

					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
				}
					break;
				// Joined-task counterpart of 1053: it appends to joinedTasks, moves start and
				// rebuilds joinAdapter.
				case 1054: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								HdRpJoinTasks mlist = JSON.parseObject(content,
										HdRpJoinTaskes.class).getData();
								if (mlist != null) {
									total=Integer.parseInt(mlist.getTotal());
									List<HdRpTask> items = mlist.getItems();
									if (items != null && items.size() > 0) {
										joinedTasks.addAll(items);
										start = joinedTasks.size();
										joinAdapter = new TaskAdapter(context,
												joinedTasks, handler);
										listView.setAdapter(joinAdapter);
										updateTabSelection(0);
										showLoadingBlocking("加载成功");
									} else {
										showLoadingBlocking("暂无更多记录");
									}
								} else {
									showLoadingBlocking("暂无更多记录");
								}
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败");
						e.printStackTrace();
					}

					if (listView.isRefreshing()) {
						listView.onRefreshComplete();
					}
				}
					break;
				// The action replies from here on share one shape. Success shows a text and
				// reloads the first page through initView. Failure maps known error codes to fixed
				// texts, and an exception shows a fallback text specific to the case. None of
				// these replies stops the pull indicator.
				case 1025: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("操作成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									// Besides 50001 and 50002, this reply also gives 50003 and
									// 50004 their own texts.
									case 50003: {
										content = "确认失败，请确认该任务有效";
										showLoadingNonBlocking(content);
									}
										break;
									case 50004: {
										content = "系统错误";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("确认服务失败稍后再试");
						e.printStackTrace();
					}
				}
					break;
				// The success text here reports a deletion; the error codes handled are 50001 and
				// 50002.
				case 1028: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("删除成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败稍后再试");
						e.printStackTrace();
					}
				}
					break;
				// Handled like 1028. Only the success and fallback texts differ, the fallback
				// naming a refund application.
				case 1026: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("操作成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("申请退款失败,稍后再试");
						e.printStackTrace();
					}
				}
					break;
				// The success text reports that the cancel application went through, and the list
				// then reloads from the first page.
				case 1031: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("申请取消成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败稍后再试");
						e.printStackTrace();
					}
				}
					break;
				// Same handling as 1031, with a generic success text.
				case 1032: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("操作成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败稍后再试");
						e.printStackTrace();
					}
				}
					break;
				// The error codes go through an if chain rather than a switch, with the same
				// effect. 50003 to 50005 each get their own text.
				case 1030: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("操作成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									int code = Integer.parseInt(errorCode);
									if (code == 50001) {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									} else if (code == 50002) {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									} else if (code == 50003) {
										content = "订单已经取消";
										showLoadingNonBlocking(content);
									} else if (code == 50004) {
										content = "该用户无权接受任务";
										showLoadingNonBlocking(content);
									} else if (code == 50005) {
										content = "系统错误";
										showLoadingNonBlocking(content);
									} else {
										showLoadingNonBlocking(content);
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("操作失败稍后再试");
						e.printStackTrace();
					}

				}
					break;
				// The fallback text on an exception names a failed bid; otherwise this is handled
				// like the other action replies.
				case 1024: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("操作成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("竞标失败稍后再试");
						e.printStackTrace();
					}

				}
					break;
				// The success text reports an appraisal. A successful reply reloads the first page
				// like the others.
				case 1027: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content,
									HdRpBasic.class);
							CommonUtils.saveST(context,
									response.getSessionId(),
									response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								showLoadingBlocking("评价成功");
								initView();
							} else {
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									switch (Integer.parseInt(errorCode)) {
									case 50001: {
										content = "字段不完整";
										showLoadingNonBlocking(content);
									}
										break;
									case 50002: {
										content = "不要频繁提交";
										showLoadingNonBlocking(content);
									}
										break;
									default:
										showLoadingNonBlocking(content);
										break;
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("评价失败稍后再试");
						e.printStackTrace();
					}
				}
					break;
				}
			}

		};
	}

	@Override
	public void initData() {
		// The back button and the four tabs use this activity as their listener, so their clicks
		// reach onClick below.
		findViewById(R.id.back_iv).setOnClickListener(this);
		findViewById(R.id.tab_one).setOnClickListener(this);
		findViewById(R.id.tab_two).setOnClickListener(this);
		findViewById(R.id.tab_three).setOnClickListener(this);
		findViewById(R.id.tab_four).setOnClickListener(this);
		// Tapping a row opens TaskDetailActivity with that task's id under request code 523.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, TaskDetailActivity.class);
				// flag and showingJoined are both decided by FLAG being 1, so this picks the same
				// list the screen loaded. Row positions run one ahead of the list, so position 1
				// is index 0. The index goes into the list the selected tab shows.
				if (flag == 1) {
					intent.putExtra("TID", joinAdapter.tasks.get(position - 1)
							.getTid());

				} else {
					intent.putExtra("TID", publishAdapter.tasks.get(position - 1)
							.getTid());
				}
				startActivityForResult(intent, 523);
			}
		});
		// Both pulls are enabled: down reloads the first page, up asks for the next one.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadTasks(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadTasks(true);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the first page when the appraisal screen (514), the receive screen (515) or the
		// detail screen (523) returns 201. Any other request code or result changes nothing.
		switch (requestCode) {
		case 514:
			if (resultCode == 201) {
				initView();
			}
			break;
		case 515:
			if (resultCode == 201) {
				initView();
			}
			break;
		case 523:
			if (resultCode == 201) {
				initView();
			}
			break;
		}

	}

	/**
	 * Paging state shared by both modes. start is the offset for the next load-more, pageSize the
	 * rows per request, and total the count the server last reported. Only the load replies change
	 * start and total.
	 */
	int start = 0;
	private int pageSize = 20;
	int total = 0;

	@Override
	public void onClick(View view) {
		// super.onClick runs for every click before the ids below are handled.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_iv:
			finish();
			break;
		// Each tab passes its index 0 to 3 both as the selection and as the state to keep. Tab one
		// keeps everything.
		case R.id.tab_one:
			updateTabSelection(0);
			if (showingJoined) {
				filterJoinedTasks(0);
			} else {
				filterPublishedTasks(0);
			}
			break;
		// Example: on tab two, only tasks whose state parses to 1 remain, taken from the full list
		// currently loaded.
		case R.id.tab_two:
			updateTabSelection(1);
			if (showingJoined) {
				filterJoinedTasks(1);
			} else {
				filterPublishedTasks(1);
			}
			break;
		case R.id.tab_three:
			updateTabSelection(2);
			if (showingJoined) {
				filterJoinedTasks(2);
			} else {
				filterPublishedTasks(2);
			}
			break;
		case R.id.tab_four:
			updateTabSelection(3);
			if (showingJoined) {
				filterJoinedTasks(3);
			} else {
				filterPublishedTasks(3);
			}
			break;
		}
	}
}
