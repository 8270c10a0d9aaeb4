package cn.solridor.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.im.huanxin.adapter.ConversationAdapter;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpChatPersons;
import cn.solridor.utils.CommonUtils;

import com.alibaba.fastjson.JSON;

/**
 * 1043 carries the chat person lookup result. 508 opens a user's detail page.
 */
class MessageFragment$1 extends Handler {
	MessageFragment$1(MessageFragment fragment) {
		this.fragment = fragment;
	}

	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1043:
			try {
				ResponseVO mResponse = (ResponseVO) msg.obj;
				String content = mResponse.getContent();
				if (mResponse.isOk()) {
					HdRpChatPersons mHdRpChatPersons = JSON.parseObject(content,
							HdRpChatPersons.class);
					// The session and token are saved before the result code is checked, so they
					// are saved even on an error code.
					CommonUtils.saveST(fragment.context,
							mHdRpChatPersons.getSessionId(),
							mHdRpChatPersons.getToken());
					if (CommonUtils
							.isResponseOK(mHdRpChatPersons)) {
						fragment.chatPersons.clear();
						// Item clicks read this list by the same position as conversations.
						fragment.chatPersons = mHdRpChatPersons.getData();
						fragment.conversationAdapter = new ConversationAdapter(
								fragment.getActivity(), 1, fragment.conversations,
								fragment.chatPersons, fragment.handler);
						fragment.listView.setAdapter(fragment.conversationAdapter);
						fragment.showSuccess("加载完成");
					} else {
						String error_code = mHdRpChatPersons
								.getError_code();
						if (!TextUtils.isEmpty(error_code)) {
							// A non-numeric code throws and shows "加载失败". An empty code shows
							// nothing.
							int error = Integer
									.parseInt(error_code);
							if (error == 50001) {
								fragment.showError("字段不完整");
							} else if (error == 50002) {
								fragment.showError("不要频繁访问");
							} else {
								fragment.showError(content);
							}
						}
					}

				} else {
					fragment.showError(content);
				}
			} catch (Exception e) {
				fragment.showError("加载失败");
				e.printStackTrace();
			}
			break;

		case 508:
			// msg.obj must be the user id String.
			String mm_id = (String) msg.obj;
			Intent userIntent = new Intent(fragment.context,
					PersonDetailActivity.class);
			userIntent.putExtra("UID", mm_id);
			fragment.context.startActivity(userIntent);
			break;
		default:
			break;
		}

	};

	final MessageFragment fragment;
}
