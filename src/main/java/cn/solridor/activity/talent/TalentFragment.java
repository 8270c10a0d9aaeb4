/*
 * Shows a pull-to-refresh list of talents fetched from a search service and opens a talent's
 * detail screen on tap. loadTalents builds a search request and HdNetManager answers through the
 * fragment's handler: code 1020 replaces the shared talents list with the first page and 1051
 * appends the next one. Each reply also stores the paging scrollId that the next pull-up sends
 * back. The adapter holds the same list and handler, and can post 532 to open a detail page.
 * initViews must run before initAdapter, which uses listView and creates the handler that
 * loadTalents passes on.
 */
package cn.solridor.activity.talent;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.solridor.R;
import cn.solridor.activity.adapter.TalentAdapter;
import cn.solridor.base.BaseFragment;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqSearchTalents;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpSearchTalent;
import cn.solridor.net.bean.response.HdRpSearchTalents;
import cn.solridor.net.bean.response.HdRpSearchTalentses;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * 人才
 */
public class TalentFragment extends BaseFragment {

    PullToRefreshListView listView;
    TalentAdapter adapter;
    /**
     * Shared with TalentAdapter, so it is only changed in place (clear/addAll) and followed by
     * notifyDataSetChanged; reassigning it would detach the adapter's view of the data.
     */
    List<HdRpSearchTalent> talents = new ArrayList<HdRpSearchTalent>();

    /**
     * Paging cursor from the last successful reply; an empty or null value means pull-up sends no
     * request and only reports that there is no more data.
     */
    String scrollId = "";

    /**
     * A false isLoadMore always sends a first-page search; true sends a next-page search only when
     * a scrollId is held. In both cases the reply arrives later on the handler, which ends the
     * pull indicator.
     */
    private void loadTalents(String keyword, boolean isLoadMore) {
        onContextReady(activity);
        HdRqSearchTalents param = new HdRqSearchTalents();
        param.setLocation(HdUtils.getLocation(activity));
        // Falls back to the literal default city when no "hd_city" preference is stored.
        param.setCity(SPUtils.getString(activity, "hd_city", "北京"));
        // Every caller in this class passes an empty keyword, so q is left unset and the search
        // relies on location and city.
        if (!TextUtils.isEmpty(keyword)) param.setQ(keyword);
        if (isLoadMore) {
            if (!TextUtils.isEmpty(scrollId)) {
                param.setScrollId(scrollId);
                HdNetManager.searchTalentsMore(activity, handler, param);
            } else {
                // With no request sent, no reply would end the pull indicator. This runnable does
                // it after 1000 ms on the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.isRefreshing()) listView.onRefreshComplete();
                        showMessage("暂无更多数据");
                    }
                }, 1000);
            }
        } else {
            HdNetManager.searchTalents(activity, handler, param);
        }
    }

    @Override
    public void initViews() {
        activity = getActivity();
        listView = (PullToRefreshListView) view.findViewById(R.id.talent_pugc_view);
    }

    @Override
    public void initAdapter() {

        // dispatchMessage is overridden but calls super first, so any handleMessage logic still
        // runs before the switch.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);

                switch (msg.what) {

                    // first page of search results
                    case 1020:
                        // Parsing steps: check the transport result, read the basic envelope, save
                        // its session id and token before checking the outcome, then reparse the
                        // same JSON as the full search reply.
                        try {
                            ResponseVO responseVO = (ResponseVO) msg.obj;
                            String json = responseVO.getContent();
                            if (responseVO.isOk()) {
                                HdRpBasic rpBasic = JSON.parseObject(json, HdRpBasic.class);
                                CommonUtils.saveST(activity, rpBasic.getSessionId(), rpBasic.getToken());
                                if (CommonUtils.isResponseOK(rpBasic)) {
                                    HdRpSearchTalentses rpSearchTalentses = JSON.parseObject(json, HdRpSearchTalentses.class);
                                    HdRpSearchTalents data = rpSearchTalentses.getData();
                                    if (data != null) {
                                        // Taken even when items is empty, so a later pull-up uses
                                        // whatever cursor this page returned.
                                        scrollId = data.getScrollId();
                                        List<HdRpSearchTalent> items = data.getItems();
                                        // An empty or missing item list keeps the old rows on
                                        // screen yet still shows the completed message.
                                        if (items != null && items.size() > 0) {
                                            talents.clear();
                                            talents.addAll(items);
                                            adapter.notifyDataSetChanged();
                                        }
                                        showMessage("加载完成");
                                    } else {
                                        showMessage("暂无数据记录");
                                    }
                                } else {
                                    String error_code = rpBasic.getError_code();
                                    if (!TextUtils.isEmpty(error_code)) {
                                        // A non-numeric error_code makes parseInt throw; the catch
                                        // below then shows the generic failure toast.
                                        int code = Integer.parseInt(error_code);
                                        if (code == 50001) {
                                            showShortToast("字段不完整");
                                        } else if (code == 50002) {
                                            showShortToast("不要频繁提交");
                                        } else {
                                            // Unknown error codes show the raw reply JSON as the
                                            // toast text.
                                            showShortToast(json);
                                        }
                                    }
                                }
                            } else {
                                showShortToast(json);
                            }
                        } catch (Exception e) {
                            showShortToast("加载失败");
                            e.printStackTrace();
                        }
                        // Placed after the catch so the indicator stops whether the reply
                        // succeeded, failed or threw.
                        if (listView.isRefreshing()) listView.onRefreshComplete();
                        break;

                    // next page of search results
                    case 1051:
                        try {
                            ResponseVO responseVO = (ResponseVO) msg.obj;
                            String content = responseVO.getContent();
                            if (responseVO.isOk()) {
                                HdRpBasic rpBasic = JSON.parseObject(content, HdRpBasic.class);
                                CommonUtils.saveST(activity, rpBasic.getSessionId(), rpBasic.getToken());
                                if (CommonUtils.isResponseOK(rpBasic)) {
                                    HdRpSearchTalentses rpSearchTalentses = JSON.parseObject(content, HdRpSearchTalentses.class);
                                    HdRpSearchTalents data = rpSearchTalentses.getData();
                                    if (data != null) {
                                        scrollId = data.getScrollId();
                                        List<HdRpSearchTalent> items = data.getItems();
                                        if (items != null && items.size() > 0) {
                                            // Appends without checking for rows already present,
                                            // so a page returned twice shows its talents twice.
                                            talents.addAll(items);
                                            adapter.notifyDataSetChanged();
                                        }
                                        showMessage("加载成功");
                                    } else {
                                        showMessage("暂无数据记录");
                                    }
                                } else {
                                    String error_code = rpBasic.getError_code();
                                    if (!TextUtils.isEmpty(error_code)) {
                                        int code = Integer.parseInt(error_code);
                                        if (code == 50001) {
                                            showShortToast("字段不完整");
                                        } else if (code == 50002) {
                                            showShortToast("不要频繁提交");
                                        } else {
                                            showShortToast(content);
                                        }
                                    }
                                }
                            } else {
                                showShortToast(content);
                            }
                        } catch (Exception e) {
                            showShortToast("加载失败");
                            e.printStackTrace();
                        }
                        // As in case 1020, after the catch, so it also runs when the reply throws.
                        if (listView.isRefreshing()) listView.onRefreshComplete();
                        break;

                    // open the detail page of a talent
                    case 532:
                        try {
                            // Any object other than a talent makes the cast throw; the exception
                            // is only printed and nothing opens.
                            HdRpSearchTalent talent = (HdRpSearchTalent) msg.obj;
                            Intent intent = new Intent(activity, TalentDetailActivity.class);
                            intent.putExtra("TALENT", talent);
                            // The same FLAG value 0 is sent from the item click listener and the
                            // select button, so the detail screen is opened identically from both
                            // paths.
                            intent.putExtra("FLAG", 0);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregistering a receiver that was never registered throws.
        registerReceivers();
        // Created after the handler so the adapter receives the live instance it posts 532
        // messages to.
        adapter = new TalentAdapter(activity, talents, handler);
        listView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        loadTalents("", false);
    }

    @Override
    public void bindListeners() {

        view.findViewById(R.id.select_talent).setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list places its own header as row 0 of the inner ListView,
                // so row positions are one ahead of list indices: position 1 maps to
                // talents.get(0).
                int index = position - 1;
                HdRpSearchTalent talent = talents.get(index);
                Intent intent = new Intent(activity, TalentDetailActivity.class);
                intent.putExtra("TALENT", talent);
                intent.putExtra("FLAG", 0);
                startActivity(intent);
            }
        });

        // Both pull directions are enabled. Pulling down reloads the first page and pulling up
        // appends the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> base) {
                loadTalents("", false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> base) {
                loadTalents("", true);
            }
        });
    }

    /**
     * Each filter holds a single action, so each receiver only gets its own broadcast.
     */
    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hdhd.key.back");
        activity.registerReceiver(keyBackReceiver, intentFilter);
        IntentFilter toLoginFilter = new IntentFilter();
        toLoginFilter.addAction("cn.solridor.loginchange");
        activity.registerReceiver(loginChangeReceiver, toLoginFilter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_talent:
                // Opens the separate talent list screen with the same FLAG 0 used for detail
                // pages.
                startActivity(new Intent(activity, TalentListAcitivity.class).putExtra("FLAG", 0));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view normally has no parent yet; the check
        // below detaches it if it already has one.
        view = inflater.inflate(R.layout.fragment_talent, container, false);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The super call runs first, and activity must still be the reference set in initViews for
        // the unregister calls to match the registrations.
        super.onDestroy();
        activity.unregisterReceiver(keyBackReceiver);
        activity.unregisterReceiver(loginChangeReceiver);
    }
}
