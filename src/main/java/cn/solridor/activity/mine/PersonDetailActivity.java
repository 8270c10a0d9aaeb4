/*
 * Shows another user's profile, chosen by the "UID" intent extra, and lets the viewer share it or
 * open that user's task lists. Requests go out through HdNetManager together with the activity's
 * handler. Replies come back as messages whose what code picks a branch; each branch parses the
 * ResponseVO JSON, saves session and token, then either updates the screen or shows an error
 * message. A successful profile reply fills userInfo, which showUserInfo then renders. Pull-down
 * refresh sends the same profile request again, and the 1044 and 1029 branches stop any running
 * refresh indicator.
 */
package cn.solridor.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.task.TaskListActivity;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.ShareEntity;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.net.bean.response.HdRpOtherUserInfos;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpShareDatas;
import cn.solridor.net.bean.response.HdRpSkills;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.ImageCycleView;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * 查看任何一个人的详情
 */
public class PersonDetailActivity extends BaseActivity {
    /**
     * Id of the profile on screen; set once in initView and sent with every profile, share and
     * task-list request.
     */
    private String uid = "";
    private String placeholder = "";
    private ImageCycleView imageCycleView;
    private RoundImageView avatarView;
    private TextView nickView, cityView, starSignView, yearSignView;
    private TextView introView, skillView1, skillView2, skillView3;
    private ImageView sexIcon;
    LinearLayout skillContainer;
    /**
     * Last profile taken from a successful 1044 reply; while it is null, showUserInfo does
     * nothing.
     */
    HdRpPersonUserInfo userInfo;
    /**
     * Same object as this, kept so code inside the anonymous handler can pass the activity itself
     * to HdNetManager.openShare.
     */
    PersonDetailActivity host;
    PullToRefreshScrollView scrollView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_person_detail);
        context = this;
        host = this;
        imageCycleView = (ImageCycleView) findViewById(R.id.iv_wallpaper);
        yearSignView = (TextView) findViewById(R.id.person_constellation_year);
        sexIcon = (ImageView) findViewById(R.id.person_sex_icon);
        nickView = (TextView) findViewById(R.id.person_nick);
        cityView = (TextView) findViewById(R.id.person_address);
        starSignView = (TextView) findViewById(R.id.person_constellation_star);
        skillView1 = (TextView) findViewById(R.id.person_skill1);
        skillView2 = (TextView) findViewById(R.id.person_skill2);
        skillView3 = (TextView) findViewById(R.id.person_skill3);
        avatarView = (RoundImageView) findViewById(R.id.person_sculpture);
        introView = (TextView) findViewById(R.id.person_claim);
        skillContainer = (LinearLayout) findViewById(R.id.ll_person_skill);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
    }

    @Override
    public void initView() {
        // getExtras() is read without a null check, so the starting intent must carry extras
        // holding a "UID" string.
        uid = getIntent().getExtras().getString("UID");
        loadPersonDetail("加载数据中");
    }

    @Override
    public void initListener() {
        // Network replies handled here must carry a ResponseVO in msg.obj. Its JSON is parsed
        // first as a base type to read the status, and parsed again as the concrete type only when
        // that status is OK.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 1041://分享
                        try {
                            ResponseVO responseVO = (ResponseVO) msg.obj;
                            String json = responseVO.getContent();
                            if (responseVO.isOk()) {
                                HdRpBasic hdRpBasic = JSON.parseObject(json, HdRpBasic.class);
                                // Session id and token are saved before the status check, so an
                                // error reply still updates them.
                                CommonUtils.saveST(context, hdRpBasic.getSessionId(), hdRpBasic.getToken());
                                if (CommonUtils.isResponseOK(hdRpBasic)) {
                                    HdRpShareDatas shareDatas = JSON.parseObject(json, HdRpShareDatas.class);
                                    ShareEntity data = shareDatas.getData();
                                    showLoadingBlocking("获取分享成功");
                                    HdNetManager.openShare(host, context, data);
                                } else {
                                    String error_code = hdRpBasic.getError_code();
                                    // An empty error code ends the share branch without showing
                                    // any message.
                                    if (TextUtils.isEmpty(error_code)) return;
                                    // parseInt throws on a non-numeric code, and the catch below
                                    // then shows the generic share-failure text.
                                    int errorCode = Integer.parseInt(error_code);
                                    if (errorCode == 50001) {
                                        showLoadingNonBlocking("字段不完整");
                                    } else if (errorCode == 50002) {
                                        showLoadingNonBlocking("已经提交过，不要重复提交");
                                    } else if (errorCode == 50003) {
                                        showLoadingNonBlocking("分享失败");
                                    } else {
                                        // Any code other than the three listed shows the raw JSON
                                        // as the message.
                                        showLoadingNonBlocking(json);
                                    }
                                }
                            } else {
                                showLoadingNonBlocking(json);
                            }
                        } catch (Exception e) {
                            showLoadingNonBlocking("分享失败");
                            e.printStackTrace();
                        }
                        break;
                    case 1044://加载个人信息
                        try {
                            ResponseVO responseVO = (ResponseVO) msg.obj;
                            String json = responseVO.getContent();
                            if (responseVO.isOk()) {
                                final HdRpOtherUserInfos hdRpPersonInfos = JSON.parseObject(json, HdRpOtherUserInfos.class);
                                CommonUtils.saveST(context, hdRpPersonInfos.getSessionId(), hdRpPersonInfos.getToken());
                                if (CommonUtils.isResponseOK(hdRpPersonInfos)) {
                                    // Stored in the field before rendering so showUserInfo can
                                    // read it. If the data block is missing, this line throws and
                                    // control falls to the catch.
                                    userInfo = hdRpPersonInfos.getData().getUserInfo();
                                    showLoadingBlocking("加载完成");
                                    showUserInfo();
                                } else {
                                    String error_code = hdRpPersonInfos.getError_code();
                                    if (!TextUtils.isEmpty(error_code)) {
                                        int errorCode = Integer.parseInt(error_code);
                                        if (errorCode == 50001) {
                                            showLoadingNonBlocking("字段不完整");
                                        } else if (errorCode == 50002) {
                                            showLoadingNonBlocking("不要频繁访问");
                                        } else if (errorCode == 50003) {
                                            showLoadingNonBlocking("不存在该用户");
                                        } else {
                                            showLoadingNonBlocking(json);
                                        }
                                    }
                                }
                            } else {
                                showLoadingNonBlocking(json);
                            }
                        } catch (Exception e) {
                            showLoadingNonBlocking("加载失败,稍后再试");
                            e.printStackTrace();
                        }
                        // Runs after the try on both success and failure, so a pull-down refresh
                        // stops spinning once the profile reply has been handled.
                        if (scrollView.isRefreshing()) {
                            scrollView.onRefreshComplete();
                        }
                        break;
                    case 1029://加载标签
                        try {
                            ResponseVO responseVO = (ResponseVO) msg.obj;
                            String json = responseVO.getContent();
                            if (responseVO.isOk()) {
                                HdRpBasic hdRpBasic = JSON.parseObject(json, HdRpBasic.class);
                                CommonUtils.saveST(context, hdRpBasic.getSessionId(), hdRpBasic.getToken());
                                if (CommonUtils.isResponseOK(hdRpBasic)) {
                                    HdRpSkills hdRpSkills = JSON.parseObject(json, HdRpSkills.class);
                                    List<?> data = hdRpSkills.getData();
                                    // Only the list size is used here: the skill container is
                                    // shown when the list has items and hidden when it is empty.
                                    // The label texts themselves come from the profile's skill
                                    // string in showUserInfo.
                                    if (data.size() > 0) {
                                        skillContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        skillContainer.setVisibility(View.GONE);
                                    }
                                    showLoadingBlocking("加载成功");
                                } else {
                                    String error_code = hdRpBasic.getError_code();
                                    if (!TextUtils.isEmpty(error_code)) {
                                        int errorCode = Integer.parseInt(error_code);
                                        if (errorCode == 50001) {
                                            showLoadingNonBlocking("字段不完整");
                                        } else if (errorCode == 50002) {
                                            showLoadingNonBlocking("不要频繁提交");
                                        } else if (errorCode == 50003) {
                                            showLoadingNonBlocking("该用户还没有技能");
                                        } else {
                                            showLoadingNonBlocking(json);
                                        }
                                    }
                                }
                            } else {
                                showLoadingNonBlocking(json);
                            }
                        } catch (Exception e) {
                            showLoadingNonBlocking("加载失败");
                            e.printStackTrace();
                        }
                        if (scrollView.isRefreshing()) {
                            scrollView.onRefreshComplete();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_deal).setOnClickListener(this);
        findViewById(R.id.btn_follow).setOnClickListener(this);
        // Only pull-down is enabled, and it reloads the profile. The pull-up callback below loads
        // nothing; it just clears the indicator after 2000 ms.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadPersonDetail("数据更新中...");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.onRefreshComplete();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.btn_share://分享
                // Shows a progress message first. The share data arrives later in the 1041 branch,
                // which passes it to HdNetManager.openShare.
                onMessage(context, "获取分享中");
                HdNetManager.getPersonShareUrl(context, handler, uid);
                break;
            case R.id.btn_deal:
                // Both task buttons open TaskListActivity for this uid. They differ only in the
                // FLAG extra, which is 2 here and 1 for the follow button.
                startActivity(new Intent(context, TaskListActivity.class).putExtra("FLAG", 2).putExtra("UID", uid));
                break;
            case R.id.btn_follow:
                startActivity(new Intent(context, TaskListActivity.class).putExtra("FLAG", 1).putExtra("UID", uid));
                break;
        }
    }


    /**
     * 加载个人信息
     */
    private void loadPersonDetail(String msg) {
        // msg is only the progress text shown while waiting. The reply is handled in the handler's
        // 1044 branch.
        onMessage(context, msg);
        HdNetManager.getOtherPersonDetails(context, handler, uid);
    }

    /**
     * <p/>
     * 显示个人信息
     * <p/>
     */
    void showUserInfo() {
        // Guards calls made before any profile has loaded.
        if (null == userInfo) return;
        String wallpapers = userInfo.getImagewall();
        if (!TextUtils.isEmpty(wallpapers)) {
            // The wallpaper string is split into a list by HdUtils.transStrings2List, and the same
            // handler is passed to the cycle view along with it.
            List<String> resourceLists = HdUtils.transStrings2List(wallpapers);
            imageCycleView.setImageResources(resourceLists, handler);
        }

        //显示个人信息
        String sex = userInfo.getSex();
        String avatar = userInfo.getAvatar();
        String city = userInfo.getCity();
        String intro = userInfo.getIntro();
        String skill = userInfo.getSkill();
        String starsign = userInfo.getStarsign();
        String yearsign = userInfo.getYearsign();
        String nick = userInfo.getNick();
        // Each field is applied only when it is non-empty, so on a refresh an empty value leaves
        // the previous text in place. The intro instead falls back to a fixed placeholder, and
        // skills are hidden.
        if (!TextUtils.isEmpty(sex)) {
            // Only the exact value "women" selects the women icon; any other non-empty value gets
            // the man icon.
            sexIcon.setImageResource(sex.equals("women") ? R.drawable.ic_user_women : R.drawable.ic_user_man);
        }
        if (!TextUtils.isEmpty(avatar)) {
            HdUtils.setHeadUrl(context, avatar, avatarView);
        }
        if (!TextUtils.isEmpty(nick)) {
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
            List<String> labels = HdUtils.transStrings2List(skill);
            int labelSize = labels.size();
            // With one label, the whole skill string is shown rather than labels.get(0). With
            // three or more labels, only the first three are shown; for example, five labels
            // display labels 0 to 2 and drop the last two.
            if (labelSize == 1) {
                skillView1.setText(skill);
                skillView1.setVisibility(View.VISIBLE);
                skillView2.setVisibility(View.GONE);
                skillView3.setVisibility(View.GONE);
            } else if (labelSize == 2) {
                skillView1.setText(labels.get(0));
                skillView2.setText(labels.get(1));
                skillView1.setVisibility(View.VISIBLE);
                skillView2.setVisibility(View.VISIBLE);
                skillView3.setVisibility(View.GONE);
            } else {
                skillView1.setText(labels.get(0));
                skillView2.setText(labels.get(1));
                skillView3.setText(labels.get(2));
                skillView1.setVisibility(View.VISIBLE);
                skillView2.setVisibility(View.VISIBLE);
                skillView3.setVisibility(View.VISIBLE);
            }
        } else {
            // No skill string hides all three label views, including any left visible by an
            // earlier load.
            skillView1.setVisibility(View.GONE);
            skillView2.setVisibility(View.GONE);
            skillView3.setVisibility(View.GONE);
        }
    }
}
