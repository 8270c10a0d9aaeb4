/*
 * Shows a paged list of income and expense records, with a one-group dropdown that filters by
 * direction. initView requests the first page, which the handler receives as message 1010 and uses
 * to replace the list. Pulling up from the end requests more records, which arrive as 1047; they
 * are appended and the current filter is applied again. paylists holds every loaded record, while
 * the adapter may be handed a filtered subset. offset, pageSize, total and filter carry paging and
 * filter state between the pull listener, the handler and filterPaylists.
 */
package cn.solridor.activity.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.adapter.PaymentRecordAdapter;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqPayList;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpPaylist;
import cn.solridor.net.bean.response.HdRpPaylistsVO;
import cn.solridor.utils.CommonUtils;
import cn.solridor.widget.cutdown.HdDropDownMenu;
import cn.solridor.widget.cutdown.MenuSelectListener;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class InPayoutDetailActivity extends BaseActivity {
	PullToRefreshListView listView; // 列表
	PaymentRecordAdapter adapter;
	List<HdRpPaylist> paylists = new ArrayList<>();

	/**
	 * offset and pageSize are sent as strings in HdRqPayList; total is the record count from the
	 * latest response and decides when pulling up stops requesting.
	 */
	int offset = 0;
	int pageSize = 20;
	int total = 0;
	/**
	 * Holds the last filter chosen, so pages appended later get the same filter; 0 means all, 1
	 * income, any other value expense.
	 */
	int filter = 0;

	private HdDropDownMenu dropDownMenu;
	final String[] menuTitles = { "全部", "收入", "支出" };
	final int[] menuIds = { R.array.money_type1, R.array.money_type2,
			R.array.money_type3, };

	final String[] defaultMenuTitles = { "全部" };

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_in_payout_detail);
		context = this;

		listView = (PullToRefreshListView) findViewById(R.id.payments_records_list);
		titleView = (TextView) findViewById(R.id.title);

		// 类型
		dropDownMenu = (HdDropDownMenu) findViewById(R.id.dropDownMenu);
		dropDownMenu.setmMenuCount(1);
		dropDownMenu.setmShowCount(3);
		dropDownMenu.setShowCheck(false);

		dropDownMenu.setmMenuTitleTextSize(14 );
		dropDownMenu.setmMenuPressedTitleTextColor(Color.parseColor("#212121"));
		dropDownMenu.setDefaultMenuTitle(defaultMenuTitles);
		dropDownMenu.setShowDivider(false);
		dropDownMenu.setmArrowMarginTitle(10);
		dropDownMenu.setMenuSelectedListener(new MenuSelectListener() {

			@Override
			public void onSelected(View view, int id, int group) {
				// The selected id goes straight to filterPaylists as the filter value.
				if (group == 0) {
					filterPaylists(id);
				}
			}
		});
		// menuTitles and menuIds are parallel arrays, each wrapped in a one-element list because
		// the menu has a single group.
		List<String[]> menuTitle = new ArrayList<String[]>();
		menuTitle.add(menuTitles);
		List<int[]> menuItem = new ArrayList<int[]>();
		menuItem.add(menuIds);
		dropDownMenu.setmMenuItems(menuTitle, menuItem);
		dropDownMenu.setIsDebug(false);

		titleView.setText("收支明细 -");
	}

	@Override
	public void initView() {

		adapter = new PaymentRecordAdapter(context, paylists);
		listView.setAdapter(adapter);

		onContextReady(context);
		// The first request is sent as offset "0" and size "20".
		HdRqPayList request = new HdRqPayList("" + offset, "" + pageSize);
		HdNetManager.getPaylistData(context, handler, request);
	}

	@Override
	public void initListener() {
		handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				switch (msg.what) {
				case 1010: // first page loaded
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String result = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic rpBasic = JSON.parseObject(result,
									HdRpBasic.class);
							// 先判断session,token有无存在异常,有更新
							CommonUtils.saveST(context,
									rpBasic.getSessionId(),
									rpBasic.getToken());

							if (CommonUtils.isResponseOK(rpBasic)) {
								HdRpPaylistsVO response = JSON.parseObject(
										result, HdRpPaylistsVO.class);

								// If total is not numeric, parseInt throws before the assignment,
								// so total keeps its old value and the catch shows the
								// load-failure text.
								total = Integer
										.parseInt(response.getData().getTotal());
								List<HdRpPaylist> moreData = response.getData()
										.getList();
								if (null != moreData && moreData.size() > 0) {
									// Clearing before adding makes this reply replace earlier
									// records instead of adding to them.
									paylists.clear();
									paylists.addAll(moreData);
									adapter.notifyDataSetChanged();
									showLoadingBlocking("加载成功");
								} else {
									showLoadingBlocking("暂无数据记录");
								}
							} else {
								String errCode = rpBasic.getError_code();
								if (!TextUtils.isEmpty(errCode)) {
									switch (Integer.parseInt(errCode)) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;

									case 50002:
										showLoadingNonBlocking("不要频繁提交");
										break;

									default:
										showLoadingNonBlocking(result);
										break;
									}
								}

							}
						} else {
							showLoadingNonBlocking(result);
						}

					} catch (Exception e) {
						showLoadingNonBlocking("加载失败,稍后再试");
						e.printStackTrace();
					}
					break;

				case 1047: // next page loaded
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String result = vo.getContent();
						if (vo.isOk()) {
							HdRpBasic rpBasic = JSON.parseObject(result,
									HdRpBasic.class);
							// 先判断session,token有无存在异常,有更新
							CommonUtils.saveST(context,
									rpBasic.getSessionId(),
									rpBasic.getToken());

							if (CommonUtils.isResponseOK(rpBasic)) {

								HdRpPaylistsVO response = JSON.parseObject(
										result, HdRpPaylistsVO.class);
								total = Integer
										.parseInt(response.getData().getTotal());
								List<HdRpPaylist> moreData = response.getData()
										.getList();
								if (null != moreData && moreData.size() > 0) {
									// Records are appended, and filterPaylists then hands the
									// adapter either the whole list or the subset for the current
									// filter.
									paylists.addAll(moreData);
									filterPaylists(filter);
									showLoadingBlocking("加载完毕");
								} else {
									showLoadingBlocking("暂无更多数据");
								}
							} else {
								String errCode = rpBasic.getError_code();
								if (!TextUtils.isEmpty(errCode)) {
									switch (Integer.parseInt(errCode)) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;

									case 50002:
										showLoadingNonBlocking("不要频繁提交");
										break;

									default:
										showLoadingNonBlocking(result);
										break;
									}
								}

							}

						} else {
							showLoadingNonBlocking(result);
						}

					} catch (Exception e) {
						showLoadingNonBlocking("加载失败稍后再试");
						e.printStackTrace();
					}

					// Placed after the try/catch so the pull indicator is closed on success, on
					// error replies and on exceptions alike.
					listView.onRefreshComplete();

					break;

				default:
					break;
				}

			}

		};
	}

	@Override
	public void initData() {
		findViewById(R.id.back).setOnClickListener(this);

		// Only pulling from the end is enabled; the pull-down callback just closes its indicator
		// after 2000 ms.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.onRefreshComplete();
					}
				}, 2000);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载

				if (paylists.size() >= total) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							showShortToast(context, "暂无更多数据");
							listView.onRefreshComplete();
						}
					}, 2000);
				} else {
					offset = paylists.size();
					pageSize += 10;

					HdRqPayList request = new HdRqPayList("" + offset, ""
							+ pageSize);
					// The indicator stays open here until the 1047 reply closes it in the handler.
					HdNetManager.getPaylistDataMore(context, handler, request);
				}

			}

		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * For group 0 the adapter receives paylists itself, the same list object; for any other group
	 * it receives a newly built list holding the matching records.
	 */
	private void filterPaylists(int group) {
		filter = group;
		List<HdRpPaylist> paylistTemp = new ArrayList<>();
		if (group == 0) {
			paylistTemp = paylists;
		} else {
			paylistTemp.clear();

			for (HdRpPaylist paylist : paylists) {
				if (group == 1) { // 收入
					// Group 1 keeps types "1" and "41", and any other nonzero group keeps "2",
					// "31" and "32". Records of other types show only when the filter is 0.
					if (paylist.getType().equals("1")
							|| paylist.getType().equals("41")) {
						paylistTemp.add(paylist);
					}

				} else { // 支出
					if (paylist.getType().equals("2")
							|| paylist.getType().equals("31")
							|| paylist.getType().equals("32")) {
						paylistTemp.add(paylist);
					}

				}
			}
		}

		// The filter value is recorded even while the adapter does not exist yet.
		if (adapter != null) {
			adapter.setPayments(paylistTemp);
		}
	}

}
