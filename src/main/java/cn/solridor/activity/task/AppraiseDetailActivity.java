/*
 * Loads the appraisals for one task and shows up to two of them, plus the avatar and nickname of
 * one author, which can be tapped to open that person's profile. initView sends the query for the
 * "TID" extra through HdNetManager with handler, so handler must already have been built by
 * initListener at that point. The reply arrives as message 1034. The handler parses the list,
 * fills the rows, puts the other party's appraisal first when there are two, and records the shown
 * author's uid. onClick reads uid to launch PersonDetailActivity, so before a successful load it
 * passes an empty string.
 */
package cn.solridor.activity.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.application.MyApp;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpAppraise;
import cn.solridor.net.bean.response.HdRpAppraises;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.roundhead.RoundImageView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情页
 */
public class AppraiseDetailActivity extends BaseActivity {
    RatingBar ratingBar1;
    RatingBar ratingBar2;
    TextView commentText1;
    TextView commentText2;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    TextView nickText;
    RoundImageView avatar;
    private String tid = "";
    List<HdRpAppraise> appraises = new ArrayList<>();
    /**
     * Author whose profile the avatar opens; it stays empty until a reply with one or two
     * appraisals is handled.
     */
    String uid = "";

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_appraise_detail);
        titleView = (TextView) findViewById(R.id.base_head_title);
        titleView.setText("查看评价");
        context = this;
        ratingBar1 = (RatingBar) findViewById(R.id.appraise_detail_ratingbar1);
        ratingBar2 = (RatingBar) findViewById(R.id.appraise_detail_ratingbar2);
        // Task id from the "TID" extra; it is null if absent and is sent as is to the query.
        tid = getIntent().getStringExtra("TID");
        nickText = (TextView) findViewById(R.id.appraise_detail_nick);
        firstLayout = (LinearLayout) findViewById(R.id.appraise_detail_first_layout);
        secondLayout = (LinearLayout) findViewById(R.id.appraise_second_layout);
        avatar = (RoundImageView) findViewById(R.id.appraise_detail_avatar);
        commentText1 = (TextView) findViewById(R.id.appraise_detail_comment1);
        commentText2 = (TextView) findViewById(R.id.appraise_detail_comment2);

    }

    @Override
    public void initView() {
        onContextReady(context);
        //查询该订单的评价
        HdNetManager.queryAppraise(context, handler, tid);
    }

    @Override
    public void initListener() {
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    //查询评价
                    case 1034:
                        try {
                            ResponseVO ret = (ResponseVO) msg.obj;
                            String content = ret.getContent();
                            if (ret.isOk()) {
                                HdRpBasic basic = JSON.parseObject(content, HdRpBasic.class);
                                // Session id and token are stored from every parsed reply, before
                                // the success check.
                                CommonUtils.saveST(context, basic.getSessionId(), basic.getToken());
                                if (CommonUtils.isResponseOK(basic)) {
                                    // The same content is parsed twice: first as HdRpBasic for the
                                    // status and session fields, then as HdRpAppraises for the
                                    // comment list.
                                    HdRpAppraises appraise = JSON.parseObject(content, HdRpAppraises.class);
                                    final List<HdRpAppraise> comments = appraise.getData().getComments();
                                    // Only sizes 1 and 2 fill rows. With zero or more than two
                                    // appraisals both rows stay as laid out and no uid is set, yet
                                    // the avatar is made visible and success is shown. A missing
                                    // data object or comment list throws, and the catch shows the
                                    // generic failure text.
                                    int size = comments.size();
                                    avatar.setVisibility(View.VISIBLE);
                                    //添加了一条评价
                                    if (size == 1) {
                                        firstLayout.setVisibility(View.VISIBLE);
                                        HdRpAppraise one = comments.get(0);
                                        // Scores arrive as strings; a non-numeric score throws,
                                        // and the catch shows the generic failure text.
                                        ratingBar1.setRating(Float.parseFloat(one.getScore()));
                                        commentText1.setText(one.getComment());
                                        uid = one.getUid();
                                        HdUtils.setHeadUrl(context, one.getAvatar(), avatar);
                                        nickText.setText(one.getNick());
                                    } else if (size == 2) {
                                        //添加了两条评价
                                        firstLayout.setVisibility(View.VISIBLE);
                                        secondLayout.setVisibility(View.VISIBLE);
                                        HdRpAppraise first = comments.get(0);
                                        HdRpAppraise second = comments.get(1);

                                        String firstUid = first.getUid();
                                        // A null uid on the first appraisal throws on equals and
                                        // ends in the catch.
                                        String myUid = MyApp.instance.getUid();
                                        //uid不相等 first设置为对方的评价
                                        if (!firstUid.equals(myUid)) {
                                            uid = first.getUid();
                                            HdUtils.setHeadUrl(context, first.getAvatar(), avatar);
                                            nickText.setText(first.getNick());
                                            ratingBar1.setRating(Float.parseFloat(first.getScore()));
                                            commentText1.setText(first.getComment());
                                            ratingBar2.setRating(Float.parseFloat(second.getScore()));
                                            commentText2.setText(second.getComment());
                                        } else {//first设置为自己的评论
                                            uid = second.getUid();
                                            HdUtils.setHeadUrl(context, second.getAvatar(), avatar);
                                            nickText.setText(second.getNick());
                                            ratingBar1.setRating(Float.parseFloat(second.getScore()));
                                            commentText1.setText(second.getComment());
                                            ratingBar2.setRating(Float.parseFloat(first.getScore()));
                                            commentText2.setText(first.getComment());

                                        }
                                    }
                                    showLoadingBlocking("加载完毕");
                                } else {
                                    String error = basic.getError_code();
                                    // An empty error code shows the generic failure text.
                                    if (TextUtils.isEmpty(error)) {
                                        showLoadingNonBlocking("加载失败稍后再试");
                                        return;
                                    }
                                    // Same mapping as on submit, plus 50003 for no appraisal or no
                                    // permission. Non-numeric codes throw into the catch, and any
                                    // other code shows the raw response.
                                    int errorCode = Integer.parseInt(error);
                                    if (errorCode == 50001) {
                                        showLoadingNonBlocking("字段不完整");
                                    } else if (errorCode == 50002) {
                                        showLoadingNonBlocking("不要频繁提交");
                                    } else if (errorCode == 50003){
                                        showLoadingNonBlocking("没有评论或者没有权限查看");
                                    } else {
                                        showLoadingNonBlocking(content);
                                    }

                                }
                            } else {
                                // When ret reports not OK, its content is shown unparsed.
                                showLoadingNonBlocking(content);
                            }
                        } catch (Exception e) {
                            showLoadingNonBlocking("加载失败稍后再试");
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        findViewById(R.id.base_head_back).setOnClickListener(this);
        avatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_head_back: //返回
                finish();
                break;
            case R.id.appraise_detail_avatar: //跳到评论人主页
                Intent intent = new Intent(context, PersonDetailActivity.class);
                // uid is whatever the last handled reply set, or the empty initial value if no
                // reply has filled it.
                intent.putExtra("UID", uid);
                context.startActivity(intent);
                break;
        }


    }
}
