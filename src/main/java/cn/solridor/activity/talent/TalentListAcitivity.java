/*
 * Searches for talents near a location: typed text fetches keyword suggestions, and searches fill
 * a pull-to-refresh list. Every request goes through HdNetManager with the shared handler. Each
 * reply comes back as a message whose what code picks a branch in the handler built in
 * initListener. A full search replaces the list and stores the returned scrollId; a pull-up sends
 * that scrollId back and appends the next page. The FLAG extra decides where location and city
 * come from, and whether the task is passed on when a talent is opened.
 */
package cn.solridor.activity.talent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.solridor.R;
import cn.solridor.activity.adapter.StringAdapter;
import cn.solridor.activity.adapter.TalentAdapter;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqSearchTalents;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpSearchTalent;
import cn.solridor.net.bean.response.HdRpSearchTalents;
import cn.solridor.net.bean.response.HdRpSearchTalentses;
import cn.solridor.net.bean.response.HdRpSuggest;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TalentListAcitivity extends BaseActivity {

	PullToRefreshListView refreshList;
	ListView suggestList;

	List<HdRpSearchTalent> talents = new ArrayList<>();
	TalentAdapter talentAdapter;
	List<String> suggestions = new ArrayList<>();
	StringAdapter suggestAdapter;
	/**
	 * Read from the FLAG extra. 1 means a task came with the intent and supplies the location and
	 * city; any other value uses the device location and saved city.
	 */
	int flag = 0;
	HdRpTask task;
	EditText keywordEdit;
	ImageView clearButton;

	/**
	 * Paging cursor taken from the last search or load-more reply. While it is empty, a pull-up
	 * sends no request.
	 */
	String scrollId = "";
	String keyword = "";
	/**
	 * True while a fresh search is in flight. A load-more reply that arrives in that window is not
	 * appended.
	 */
	boolean searching = false;
	/**
	 * Set while the edit text is changed from code, so the text watcher skips asking for
	 * suggestions.
	 */
	boolean fromSuggestion = false;

	/**
	 * The reply arrives on the handler as message 1052.
	 */
	private void suggestTalent(String keyword) {
		HdNetManager.suggestTalent(context, handler, keyword);
	}

	/**
	 * Builds the request from the location source chosen by flag plus the keyword. A fresh search
	 * is answered as message 1020 and a load-more as message 1051.
	 */
	private void searchTalents(String keyword, boolean isLoadMore) {
		// A new search (not a pull-up) drops any load-more reply still on its way.
		searching = !isLoadMore;
		suggestList.setVisibility(View.GONE);

		onContextReady(context);

		HdRqSearchTalents request = new HdRqSearchTalents();
		if (flag == 1) {
			request.setLocation(task.getLocation());
			request.setCity(task.getCity());
		} else {
			request.setLocation(HdUtils.getLocation(context));
			// Without a task, the city comes from preferences, with a fixed fallback when none is
			// saved.
			request.setCity(SPUtils.getString(context, "hd_city", "北京"));
		}

		// An empty keyword leaves q unset, so no keyword filter is sent.
		if (!TextUtils.isEmpty(keyword)) {
			request.setQ(keyword);
		}

		if (isLoadMore) {
			if (!TextUtils.isEmpty(scrollId)) {
				request.setScrollId(scrollId);
				HdNetManager.searchTalentsMore(context, handler, request);
			} else {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (refreshList.isRefreshing()) {
							refreshList.onRefreshComplete();
						}
						showLoadingBlocking("暂无更多数据");
					}
				}, 1000);
			}
		} else {
			HdNetManager.searchTalents(context, handler, request);
		}
	}

	private void back() {
		CommonUtils.closeKeybord(keywordEdit, context);
		finish();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.task_talents);
		context = this;
		refreshList = (PullToRefreshListView) findViewById(R.id.talentList);
		suggestList = (ListView) findViewById(R.id.suggestList);
		keywordEdit = (EditText) findViewById(R.id.keywordEdit);
		clearButton = (ImageView) findViewById(R.id.clearButton);
		flag = getIntent().getIntExtra("FLAG", 0);
	}

	@Override
	public void initView() {
		if (flag == 1) {
			// For flag 1 only the task is read and no search starts here. Otherwise an
			// empty-keyword search loads the list at once.
			task = (HdRpTask) getIntent().getSerializableExtra("TASK");
		} else {
			searchTalents("", false);
		}
		// The adapters keep these same list objects, so replies clear and refill them and then
		// notify, rather than assigning new lists.
		talentAdapter = new TalentAdapter(context, talents, handler);
		refreshList.setAdapter(talentAdapter);
		suggestAdapter = new StringAdapter(context, suggestions);
		suggestList.setAdapter(suggestAdapter);
	}

	@Override
	public void initListener() {
		// All network replies and adapter picks meet here on the main thread, keyed by msg.what.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				// suggestion response
				case 1052: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content, HdRpBasic.class);
							// Session id and token are stored from every reply that parses,
							// including error replies, before the result code is checked.
							CommonUtils.saveST(context, response.getSessionId(), response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								// ok
								HdRpSuggest result = JSON.parseObject(content, HdRpSuggest.class);
								String[] values = result.getData();
								// A null or empty suggestion array hides the suggestion list
								// rather than showing stale entries.
								if (values != null && values.length > 0) {
									List<String> list = Arrays.asList(values);
									suggestions.clear();
									suggestions.addAll(list);
									suggestAdapter.notifyDataSetChanged();
									suggestList.setVisibility(View.VISIBLE);
								} else {
									suggestList.setVisibility(View.GONE);
								}
							} else {
								// error
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									// A non-numeric error code throws here. The catch below turns
									// that into the generic failure message.
									int code = Integer.parseInt(errorCode);
									if (code == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (code == 50002) {
										showLoadingNonBlocking("不要频繁访问");
									} else {
										showLoadingNonBlocking(content);
									}
								}
							}
						} else {
							showLoadingNonBlocking(content);
						}
					} catch (Exception e) {
						showLoadingNonBlocking("加载失败稍后再试");
						e.printStackTrace();
					}
					// Cleared after every suggestion reply, success or failure.
					fromSuggestion = false;
					break;
				}
				// search response, replaces the list
				case 1020: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content, HdRpBasic.class);
							CommonUtils.saveST(context, response.getSessionId(), response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								// ok
								HdRpSearchTalentses result = JSON.parseObject(content, HdRpSearchTalentses.class);
								HdRpSearchTalents talentses = result.getData();
								if (talentses != null) {
									// The cursor is replaced even when the page has no items, so
									// the next pull-up uses the newest value.
									scrollId = talentses.getScrollId();
									List<HdRpSearchTalent> talentList = talentses.getItems();
									if (talentList != null && talentList.size() > 0) {
										// A fresh search replaces the whole list instead of
										// appending.
										talents.clear();
										talents.addAll(talentList);
										talentAdapter.notifyDataSetChanged();
										showLoadingBlocking("加载完毕");
									} else {
										showLoadingBlocking("暂无数据稍后再试");
									}
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								// error
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									int code = Integer.parseInt(errorCode);
									if (code == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (code == 50002) {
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
						showLoadingNonBlocking("加载失败稍后再试");
						e.printStackTrace();
					}
					// The pull indicator is ended on every path, including failures, so the list
					// never stays stuck refreshing.
					if (refreshList.isRefreshing()) {
						refreshList.onRefreshComplete();
					}
					searching = false;
					break;
				}
				// load-more response, appends to the list
				case 1051: {
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String content = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic response = JSON.parseObject(content, HdRpBasic.class);
							CommonUtils.saveST(context, response.getSessionId(), response.getToken());
							if (CommonUtils.isResponseOK(response)) {
								// ok
								HdRpSearchTalentses result = JSON.parseObject(content, HdRpSearchTalentses.class);
								HdRpSearchTalents talentses = result.getData();
								if (talentses != null) {
									scrollId = talentses.getScrollId();
									List<HdRpSearchTalent> talentList = talentses.getItems();
									if (talentList != null && talentList.size() > 0) {
										// Example: the user pulls up, then taps search before the
										// page returns. searching is true, so that page is
										// dropped, and the search reply (1020) replaces the list.
										if (!searching) {
											suggestList.setVisibility(View.GONE);
											talents.addAll(talentList);
											talentAdapter.notifyDataSetChanged();
										} else {
											suggestList.setVisibility(View.GONE);
										}
										showLoadingBlocking("加载完毕");
									} else {
										showLoadingBlocking("暂无更多数据");
									}
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								// error
								String errorCode = response.getError_code();
								if (!TextUtils.isEmpty(errorCode)) {
									int code = Integer.parseInt(errorCode);
									if (code == 50001) {
										showLoadingNonBlocking("字段不完整");
									} else if (code == 50002) {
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
						showLoadingNonBlocking("加载失败稍后再试");
						e.printStackTrace();
					}
					if (refreshList.isRefreshing()) {
						refreshList.onRefreshComplete();
					}
					// Either kind of reply clears the flag, whichever arrives last.
					searching = false;
					break;
				}
				// a talent was picked from the adapter
				case 532: {
					try {
						// The adapter is expected to send the picked talent as msg.obj. A wrong
						// type throws and is only logged.
						HdRpSearchTalent item = (HdRpSearchTalent) msg.obj;
						Intent intent = new Intent(context, TalentDetailActivity.class);
						intent.putExtra("TALENT", item);
						intent.putExtra("FLAG", 0);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				}
			}
		};
	}

	@Override
	public void initData() {
		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.searchButton).setOnClickListener(this);
		clearButton.setOnClickListener(this);

		refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In task mode the detail screen also gets the task and FLAG 2. Otherwise it gets
				// FLAG 0 like the adapter path.
				if (flag == 1) {
					Intent intent = new Intent(context, TalentDetailActivity.class);
					// position counts the refresh list's header row, so one is subtracted to index
					// talents.
					intent.putExtra("TALENT", talents.get(position - 1));
					intent.putExtra("TASK", task);
					intent.putExtra("FLAG", 2);
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, TalentDetailActivity.class);
					intent.putExtra("TALENT", talents.get(position - 1));
					intent.putExtra("FLAG", 0);
					startActivity(intent);
				}
			}
		});

		keywordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on each edit. Non-empty text asks for suggestions unless the change came
				// from a picked suggestion.
				String keyword = keywordEdit.getText().toString();
				if (!TextUtils.isEmpty(keyword)) {
					if (!fromSuggestion) {
						suggestTalent(keyword);
					}
					clearButton.setVisibility(View.VISIBLE);
				} else {
					// Emptying the box also clears the shown results and hides suggestions.
					clearButton.setVisibility(View.GONE);
					talents.clear();
					talentAdapter.notifyDataSetChanged();
					suggestList.setVisibility(View.GONE);
				}
			}
		});

		suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String keyword = suggestions.get(position);
				if (!TextUtils.isEmpty(keyword)) {
					// Set around setText so the text watcher does not request suggestions for the
					// word just picked; later typing asks again.
					fromSuggestion = true;
					keywordEdit.setText(keyword);
					keywordEdit.setSelection(keyword.length());
					fromSuggestion = false;
					// The picked word is stored trimmed so later pull-down and pull-up reuse it.
					TalentListAcitivity.this.keyword = keywordEdit.getText().toString().trim();
					searchTalents(TalentListAcitivity.this.keyword, false);
				}
				suggestList.setVisibility(View.GONE);
			}
		});

		// Both directions are enabled. Pull-down reloads the first page, pull-up pages on.
		refreshList.setMode(Mode.BOTH);
		// Pulling down is bound to a full reload from the first page, pulling up to paging with the
		// stored scrollId.
		refreshList.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				searchTalents(keyword, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				searchTalents(keyword, true);
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backButton:
			back();
			break;
		case R.id.searchButton:
			// The button search uses the box text as typed, without trimming.
			keyword = keywordEdit.getText().toString();
			// Clearing the cursor makes paging restart from this search's reply.
			scrollId = "";
			CommonUtils.closeKeybord(keywordEdit, context);
			showLoadingDialog(context, "搜索中...");
			searchTalents(keyword, false);
			break;
		case R.id.clearButton:
			// setText("") fires the text watcher, which clears the results. The suggestion list is
			// cleared here as well.
			keywordEdit.setText("");
			suggestions.clear();
			suggestAdapter.notifyDataSetChanged();
			suggestList.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the back button, closing the keyboard first.
		// Returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
