package cn.solridor.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solridor.im.huanxin.activity.ChatActivity;

import com.easemob.chat.EMConversation;

class MessageFragment$2 implements AdapterView.OnItemClickListener {
	MessageFragment$2(MessageFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The conversation and the person are taken by the same position. Any exception is
			// swallowed and no chat opens. FLAG 0 here, -1 for the assistant.
			EMConversation conversation = (EMConversation) fragment.conversationAdapter
					.getItem(position);
			String userName = conversation.getUserName();
			fragment.startActivity(new Intent(fragment.context, ChatActivity.class)
					.putExtra("userId", userName)
					.putExtra("PERSON", fragment.chatPersons.get(position))
					.putExtra("chatType", 1)
					.putExtra("FLAG", 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final MessageFragment fragment;
}
