/*
 * Opens the conversation for the userId extra and titles the screen with the passed person's
 * nickname when there is one. Every message is listed as one text line. The list is rebuilt from
 * the conversation in onResume and after each send, and each rebuild also clears the unread count.
 */
package cn.solridor.im.huanxin.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;
import cn.solridor.model.ChatPerson;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面: 显示与 userId 的消息, 发送文本消息
 */
public class ChatActivity extends BaseActivity {

	private String userId;
	private ChatPerson person;
	private EMConversation conversation;
	private ListView messageList;
	private EditText inputEdit;
	private List<String> messages = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_chat);
		context = this;
		titleView = (TextView) findViewById(R.id.tv_title_text);
		messageList = (ListView) findViewById(R.id.chat_list);
		inputEdit = (EditText) findViewById(R.id.chat_input);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initView() {
		userId = getIntent().getStringExtra("userId");
		person = (ChatPerson) getIntent().getSerializableExtra("PERSON");
		// Falls back to the raw userId when no person or nickname was passed.
		titleView.setText(person != null && !TextUtils.isEmpty(person.getNick()) ? person.getNick() : userId);
		conversation = EMChatManager.getInstance().getConversation(userId);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, messages);
		messageList.setAdapter(adapter);
	}

	@Override
	public void initData() {
		findViewById(R.id.iv_title_left).setOnClickListener(this);
		findViewById(R.id.chat_send).setOnClickListener(this);
	}

	private void showMessages() {
		messages.clear();
		for (EMMessage message : conversation.getAllMessages()) {
			// Messages from the other user are labelled with the current title; everything else is
			// labelled 我.
			String from = userId.equals(message.getFrom()) ? titleView.getText().toString() : "我";
			messages.add(from + ": " + ((TextMessageBody) message.getBody()).getMessage());
		}
		// Rebuilding the list marks the whole conversation as read.
		conversation.resetUnreadMsgCount();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_title_left:
			finish();
			break;
		case R.id.chat_send:
			String text = inputEdit.getText().toString().trim();
			// Blank or whitespace-only input is ignored without any toast.
			if (TextUtils.isEmpty(text)) {
				return;
			}
			try {
				EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, userId));
			} catch (EaseMobException e) {
				// On failure the input is kept, so the same text can be sent again.
				showShortToast(context, "发送失败");
				return;
			}
			inputEdit.setText("");
			// Rebuilt from the conversation so the sent message appears in the list.
			showMessages();
			// 任务详情页(527)收到 201 后刷新
			setResult(201);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return to the screen, so messages that arrived in the meantime appear.
		showMessages();
	}
}
