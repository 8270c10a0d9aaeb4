/*
 * Fills the conversation list rows. Each conversation is paired with the ChatPerson at the same
 * index of a parallel list, which supplies the nickname and avatar. When there is no matching
 * person, the row shows the conversation's user name, leaves the avatar view untouched, and does
 * nothing on an avatar tap.
 */
package cn.solridor.im.huanxin.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.model.ChatPerson;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;
import cn.solridor.widget.roundhead.RoundImageView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.List;

/**
 * 会话列表: 每行显示会话与同一位置的聊天对象, 头像点击发送 508 (uid)
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {

	private List<ChatPerson> persons;
	private Handler handler;

	public ConversationAdapter(Context context, int resource, List<EMConversation> conversations,
			List<ChatPerson> persons, Handler handler) {
		super(context, resource, conversations);
		this.persons = persons;
		this.handler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated only when there is no recycled row to reuse.
			view = LayoutInflater.from(getContext()).inflate(R.layout.vw_row_conversation, parent, false);
		}
		EMConversation conversation = getItem(position);
		// persons may be null or shorter than the conversation list; the rows past its end get no
		// person.
		final ChatPerson person = persons != null && position < persons.size() ? persons.get(position) : null;
		RoundImageView avatarView = (RoundImageView) view.findViewById(R.id.avatar);
		TextView nameView = (TextView) view.findViewById(R.id.name);
		TextView messageView = (TextView) view.findViewById(R.id.message);
		TextView timeView = (TextView) view.findViewById(R.id.time);
		TextView unreadView = (TextView) view.findViewById(R.id.unread_msg_number);

		nameView.setText(person != null && !TextUtils.isEmpty(person.getNick()) ? person.getNick() : conversation.getUserName());
		if (person != null) {
			HdUtils.setHeadUrl(getContext(), person.getAvatar(), avatarView);
		}
		EMMessage last = conversation.getLastMessage();
		messageView.setText(((TextMessageBody) last.getBody()).getMessage());
		// Shows month-day and hour:minute of the last message, without a year.
		timeView.setText(CommonUtils.getFormatedDateTime("MM-dd HH:mm", last.getMsgTime()));
		int unread = conversation.getUnreadMsgCount();
		unreadView.setText(String.valueOf(unread));
		// Hidden at zero, so the badge only shows when there are unread messages.
		unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		// A new listener is set on each call and replaces the one from the row's earlier use;
		// person is final, so the click sees this row's person.
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (person != null) {
					// Sends what 508 with the person's uid as obj to the handler passed to the
					// constructor.
					handler.sendMessage(handler.obtainMessage(508, person.getUid()));
				}
			}
		});
		return view;
	}
}
