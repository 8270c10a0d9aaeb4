/*
 * Collects free-text feedback, sends it with HdNetManager.feedBack and reports the server's reply.
 * The handler built in initListener is the one onClick passes to the network call, so the reply
 * arrives as message 1040 in dispatchMessage. That branch saves the session and token, then either
 * closes the screen on success or shows a message chosen by error code.
 */
package cn.solridor.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpBasic;
import cn.solridor.utils.CommonUtils;

import com.alibaba.fastjson.JSON;

public class FeedbackActivity extends BaseActivity {

	private EditText feedbackEdit;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_feedback);
		context = this;

		feedbackEdit = (EditText) findViewById(R.id.feedback_edit);

	}

	@Override
	public void initView() {
		CommonUtils.openKeybord(feedbackEdit, context);
	}

	@Override
	public void initListener() {
		// Overrides dispatchMessage instead of handleMessage; calling super first still runs any
		// callback or handleMessage before the switch looks at msg.what.
		handler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);

				switch (msg.what) {
				case 1040: // feedback submitted
					try {
						ResponseVO vo = (ResponseVO) msg.obj;
						String result = vo.getContent();
						if (vo.isOk()) {
							// The reply is first read as the basic envelope so the session and
							// token are stored and the status checked before the submission counts
							// as done.
							HdRpBasic rpBasic = JSON.parseObject(result,
									HdRpBasic.class);
							// 先判断session,token有无存在异常,有更新
							CommonUtils.saveST(context,
									rpBasic.getSessionId(),
									rpBasic.getToken());

							if (CommonUtils.isResponseOK(rpBasic)) {
								showLoadingBlocking("反馈成功,感谢您的宝贵意见.");
								finish();
							} else {
								String errCode = rpBasic.getError_code();
								if (!TextUtils.isEmpty(errCode)) {
									// A non-numeric code makes parseInt throw, which lands in the
									// catch and shows the generic failure text; an empty code
									// shows nothing.
									switch (Integer.parseInt(errCode)) {
									case 50001:
										showLoadingNonBlocking("字段不完整");
										break;

									case 50002:
										showLoadingNonBlocking("已经提交过，不要重复提交");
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
						showLoadingNonBlocking("反馈失败,稍后再试");
						e.printStackTrace();
					}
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
		findViewById(R.id.commit_feedback).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			CommonUtils.closeKeybord(feedbackEdit, context);
			finish();
			break;
		case R.id.commit_feedback:
			// Trimming means input of only whitespace counts as empty and is rejected before any
			// request is sent.
			String feedback = feedbackEdit.getText().toString().trim();
			if (TextUtils.isEmpty(feedback)) {
				showProgressToast(context, R.drawable.ico_revoke, "反馈内容不能为空");
				return;
			}
			onMessage(context, "提交反馈中...");
			HdNetManager.feedBack(context, handler, feedback);

			break;

		default:
			break;
		}
	}

}
