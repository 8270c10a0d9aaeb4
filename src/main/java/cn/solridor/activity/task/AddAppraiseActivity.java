/*
 * Lets the user rate a task with whole stars and a text comment, then submits it and reports the
 * outcome. onClick checks the input and builds an HdRqAppaise from the rating, the trimmed text
 * and the tid passed in the launching Intent. It hands that request to HdNetManager together with
 * handler. The reply comes back to handler as message 1027, and handler is created in
 * initListener, so initListener must have run before the submit button is used. On success the
 * activity sets result code 201 and closes; any failure keeps it open and shows a message.
 */
package cn.solridor.activity.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.request.HdRqAppaise;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.utils.CommonUtils;

import com.alibaba.fastjson.JSON;

/**
 * 添加评论
 */
public class AddAppraiseActivity extends BaseActivity {
    private RatingBar ratingBar;
    private EditText contentEdit;
    /**
     * Task id from the "TID" Intent extra; it is null if the extra is absent, and it is sent as is
     * with the appraisal.
     */
    private String tid = "";

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_appraise);
        titleView = (TextView) findViewById(R.id.base_head_title);
        ratingBar = (RatingBar) findViewById(R.id.add_appraise_ratingbar);
        contentEdit = (EditText) findViewById(R.id.add_appraise_content);
        tid = getIntent().getStringExtra("TID");
        titleView.setText("评价");
        context = this;
        // Whole-star steps make getRating return values such as 3.0, which onClick sends as the
        // score string.
        ratingBar.setStepSize(1.0f);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 1027:
                        try {
                            ResponseVO ret = (ResponseVO) msg.obj;
                            String content = ret.getContent();
                            if (ret.isOk()) {
                                HdRpBasic basic = JSON.parseObject(content, HdRpBasic.class);
                                // Session id and token are saved from every parsed reply before
                                // success is checked, so a rejected submission still stores them.
                                CommonUtils.saveST(context, basic.getSessionId(), basic.getToken());
                                if (CommonUtils.isResponseOK(basic)) {
                                    // Result code 201 tells the launching screen that the
                                    // appraisal was accepted.
                                    setResult(201);
                                    showLoading(true, "评价成功");
                                    finish();
                                } else {
                                    String error = basic.getError_code();
                                    // An empty error code shows the generic failure text.
                                    if (TextUtils.isEmpty(error)) {
                                        showLoading(false, "评价失败稍后再试");
                                        return;
                                    }
                                    // A non-numeric code throws here and falls into the catch,
                                    // which shows the generic failure text. Example: "50002" shows
                                    // the too-frequent text, while "40000" shows the raw response
                                    // content.
                                    int errorCode = Integer.parseInt(error);
                                    if (errorCode == 50001) {
                                        showLoading(false, "字段不完整");
                                    } else if (errorCode == 50002) {
                                        showLoading(false, "不要频繁提交");
                                    } else {
                                        showLoading(false, content);
                                    }
                                }
                            } else {
                                showLoading(false, content);
                            }
                        } catch (Exception e) {
                            showLoading(false, "评价失败稍后再试");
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
        findViewById(R.id.add_appraise_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_head_back:
                finish();
                break;
            case R.id.add_appraise_btn:

                // Trimming means whitespace-only input counts as empty and is rejected below.
                String content = contentEdit.getText().toString().trim();
                float starLevel = ratingBar.getRating();
                if (TextUtils.isEmpty(content)) {
                    showProgressToast(context, R.drawable.progress_error, "评价内容至少10个字");
                    return;
                }
                if (starLevel <= 0) {
                    showProgressToast(context, R.drawable.progress_error, "亲~先给个评分嘛");
                    return;
                }
                showLoadingDialog(context, "评价中...");
                HdRqAppaise hdRqAppaise = new HdRqAppaise();
                // Concatenation yields the float's text, so a rating of 4 becomes "4.0".
                hdRqAppaise.setScore(starLevel + "");
                hdRqAppaise.setSummary(content);
                hdRqAppaise.setTid(tid);
                HdNetManager.apprasiseTask(context, handler, hdRqAppaise);
                break;
        }
    }
}
