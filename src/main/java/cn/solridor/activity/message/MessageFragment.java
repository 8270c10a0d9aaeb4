/*
 * Shows two tabs, one with chat conversations and one with stored push entries, and opens chat,
 * profile or task screens from them. Conversations are read from EMChatManager, then filtered and
 * sorted newest first, and their user names are sent through HdNetManager.getImPersons.
 * ConversationHandler's case 1043 turns the reply into chatPersons and builds the
 * ConversationAdapter, pairing conversations and chatPersons by index. The push list is rebuilt
 * from AppDataCleaner on load, on pull-down and in onPushReceived. Three broadcast receivers are
 * registered in initData and unregistered in onDestroy.
 */
package cn.solridor.activity.message;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.database.AppDataCleaner;
import cn.solridor.activity.adapter.PushAdapter;
import cn.solridor.activity.mine.PersonDetailActivity;
import cn.solridor.activity.task.TaskDetailActivity;
import cn.solridor.base.BaseFragment;
import cn.solridor.im.huanxin.activity.ChatActivity;
import cn.solridor.im.huanxin.adapter.ConversationAdapter;
import cn.solridor.model.ChatPerson;
import cn.solridor.model.PushEntity;
import cn.solridor.net.HdNetManager;
import cn.solridor.net.ResponseVO;
import cn.solridor.net.bean.response.HdRpChatPersons;
import cn.solridor.utils.CommonUtils;
import cn.solridor.utils.HdUtils;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class MessageFragment extends BaseFragment {

	private TextView tabMessageTop, tabMessageBottom, tabPushTop,
			tabPushBottom;
	ListView listView;
	PullToRefreshListView pullToRefreshList;
	ConversationAdapter conversationAdapter;
	PushAdapter pushAdapter;
	private LinearLayout emptyView;
	private RelativeLayout assistantEntry;

	/**
	 * Filled by loadConversations in sorted order; ConversationClickListener reads it through the
	 * adapter by the same row position it uses for chatPersons.
	 */
	List<EMConversation> conversations = new ArrayList<EMConversation>();
	/**
	 * Replaced wholesale by the server reply, and read by row index, so its order must match the
	 * conversations list.
	 */
	List<ChatPerson> chatPersons = new ArrayList<ChatPerson>();
	/**
	 * Appended together with each kept conversation, so index i names conversations.get(i);
	 * refreshConversations clears it first so names are not sent twice.
	 */
	private List<String> userNames = new ArrayList<String>();
	/**
	 * Last value from onHiddenChanged; starts false, so onResume refreshes until the fragment is
	 * hidden.
	 */
	private boolean hidden;

	/**
	 * Replaced, not mutated, on every reload; PushClickListener indexes it with the row position
	 * minus one.
	 */
	List<PushEntity> pushEntities = new ArrayList<PushEntity>();

	/**
	 * Sorts in place with NewestFirstComparator, so the newest last-message time comes first.
	 */
	private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new NewestFirstComparator(this));
	}


	/**
	 * true highlights both message-tab views and clears both push-tab views; false does the
	 * opposite.
	 */
	private void setTabSelected(boolean selected) {
		tabMessageBottom.setSelected(selected);
		tabMessageTop.setSelected(selected);
		tabPushBottom.setSelected(!selected);
		tabPushTop.setSelected(!selected);
	}

	@Override
	public void initView() {
		// registerReceivers and loadData read context, so initView has to run before them.
		context = this.getActivity();

		tabMessageTop = (TextView) rootView
				.findViewById(R.id.tab_message_top);
		tabPushTop = (TextView) rootView.findViewById(R.id.tab_taste_top);
		tabMessageBottom = (TextView) rootView
				.findViewById(R.id.tab_message_bottom);
		tabPushBottom = (TextView) rootView
				.findViewById(R.id.tab_taste_bottom);
		listView = (ListView) rootView.findViewById(R.id.list);
		pullToRefreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.practicePullToRefreshListView);
		emptyView = (LinearLayout) rootView.findViewById(R.id.layout_empty);
		assistantEntry = (RelativeLayout) rootView
				.findViewById(R.id.assistant_entry);
	}

	@Override
	public void initData() {
		// Also passed to each ConversationAdapter, and it receives the person-list reply for
		// refreshConversations.
		handler = new ConversationHandler(this);

		registerReceivers();
		setTabSelected(true);
		// Only pulling from the start refreshes, so the end callback in PushRefreshListener never
		// fires.
		pullToRefreshList.setMode(Mode.PULL_FROM_START);
	}

	@Override
	public void loadData() {
		try {
			// No conversation adapter is set here; the list appears only after
			// refreshConversations gets a successful person reply.
			conversations.addAll(loadConversations());
			pushEntities = AppDataCleaner
					.getPushEntities(context);

			pushAdapter = new PushAdapter(context, pushEntities);
			pullToRefreshList.setAdapter(pushAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void bindListeners() {
		rootView.findViewById(R.id.tab_message).setOnClickListener(this);
		rootView.findViewById(R.id.tab_taste).setOnClickListener(this);
		listView.setOnItemClickListener(new ConversationClickListener(this));

		pullToRefreshList.setOnItemClickListener(new PushClickListener(this));

		pullToRefreshList
				.setOnRefreshListener(new PushRefreshListener(this));
		assistantEntry.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fg_message, container, false);

		// If the inflated view already has a parent it is detached, so the returned view can be
		// attached again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 获取所有会话
	 */
	private List<EMConversation> loadConversations() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		/**
		 * 先记下每个会话最后一条消息的时间，再按该时间排序
		 */
		List<Pair<Long, EMConversation>> sortList;
		// Stays null only if an exception occurs before the list is built, and then null is
		// returned.
		List<EMConversation> list = null;
		try {
			sortList = new ArrayList<Pair<Long, EMConversation>>();
			// Locks the Hashtable while its values are iterated.
			synchronized (conversations) {
				for (EMConversation conversation : conversations.values()) {
					// Empty conversations are skipped because their last-message time is needed as
					// the sort key.
					if (conversation.getAllMessages().size() != 0) {
						sortList.add(new Pair<Long, EMConversation>(
								conversation.getLastMessage().getMsgTime(),
								conversation));
					}
				}
			}
			// A failed sort is caught and the unsorted order is kept.
			try {
				sortConversations(sortList);
			} catch (Exception e) {
				e.printStackTrace();
			}

			list = new ArrayList<EMConversation>();
			for (int i = 0; i < sortList.size(); i++) {
				EMConversation mEMConversation = sortList.get(i).second;
				String userName = mEMConversation.getUserName();
				// The "admin" conversation is left out here; it is opened through assistant_entry
				// instead.
				if (!userName.equals("admin")) {
					list.add(mEMConversation);
					userNames.add(mEMConversation.getUserName());
				}

			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Clears all three lists and reloads conversations; with no user names left, no request is
	 * sent and the old adapter stays on the list.
	 */
	public void refreshConversations() {
		this.conversations.clear();
		this.chatPersons.clear();
		this.userNames.clear();
		this.conversations.addAll(loadConversations());
		if (userNames.size() > 0) {
			showProgress(context, "更新聊天数据...");
			// The names are joined by HdUtils.transListToString; handler case 1043 parses an
			// HdRpChatPersons reply and rebuilds the adapter.
			HdNetManager.getImPersons(context, handler,
					HdUtils.transListToString(this.userNames));
		}
	}

	/**
	 * 注册各种广播
	 */
	public void registerReceivers() {
		// Each receiver gets its own filter; onDestroy unregisters the same three, so a second
		// call here would register them twice.
		IntentFilter backFilter = new IntentFilter();
		backFilter.addAction("com.hdhd.key.back");
		context.registerReceiver(homeKeyReceiver, backFilter);
		IntentFilter changeLoginFilter = new IntentFilter();
		changeLoginFilter.addAction("cn.solridor.loginchange");
		context.registerReceiver(loginChangeReceiver, changeLoginFilter);
		IntentFilter pushFilter = new IntentFilter();
		pushFilter.addAction("cn.solridor.push");
		context.registerReceiver(pushReceiver, pushFilter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Only the push list and emptyView change visibility; listView is left as it is.
		case R.id.tab_message:
			setTabSelected(true);
			pullToRefreshList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			break;
		case R.id.tab_taste:
			setTabSelected(false);
			pullToRefreshList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			break;
		case R.id.assistant_entry:
			// Builds the assistant person with mobile "admin", the same name loadConversations
			// filters out; FLAG -1 marks it, while list clicks pass 0.
			ChatPerson mPerson = new ChatPerson();
			mPerson.setMobile("admin");
			mPerson.setSex("man");
			mPerson.setNick("小秘书");
			mPerson.setAvatar("");
			startActivity(new Intent(context, ChatActivity.class)
					.putExtra("userId", "admin")
					.putExtra("PERSON", mPerson)
					.putExtra("chatType", 1).putExtra("FLAG", -1));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		context.unregisterReceiver(homeKeyReceiver);
		context.unregisterReceiver(pushReceiver);
		context.unregisterReceiver(loginChangeReceiver);
	}

	/**
	 * 收到推送(cn.solridor.push): 重新读取推送列表
	 */
	@Override
	public void onPushReceived() {
		// Same reload as a pull-down, but without onRefreshComplete.
		pushEntities = AppDataCleaner.getPushEntities(context);
		pushAdapter = new PushAdapter(context, pushEntities);
		pullToRefreshList.setAdapter(pushAdapter);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Stored so that onResume knows whether the fragment is visible.
		this.hidden = hidden;
		if (!hidden) {
			refreshConversations();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hidden) {
			refreshConversations();
		}
	}

	/**
	 * Holds the fragment through a field and reads and writes the fragment's fields directly.
	 */
	static class ConversationHandler extends Handler {
		ConversationHandler(MessageFragment fragment) {
			this.fragment = fragment;
		}

		public void dispatchMessage(Message msg) {
			// super.dispatchMessage runs first, then the switch below handles the message codes.
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 1043:
				try {
					ResponseVO mResponse = (ResponseVO) msg.obj;
					String content = mResponse.getContent();
					if (mResponse.isOk()) {
						HdRpChatPersons mHdRpChatPersons = JSON.parseObject(content,
								HdRpChatPersons.class);
						// The session id and token are saved before the business result is
						// checked, so they are stored even when isResponseOK fails.
						CommonUtils.saveST(fragment.context,
								mHdRpChatPersons.getSessionId(),
								mHdRpChatPersons.getToken());
						if (CommonUtils
								.isResponseOK(mHdRpChatPersons)) {
							fragment.chatPersons.clear();
							// Replaces the list reference instead of filling it, so the new
							// adapter gets the server's list.
							fragment.chatPersons = mHdRpChatPersons.getData();
							fragment.conversationAdapter = new ConversationAdapter(
									fragment.getActivity(), 1, fragment.conversations,
									fragment.chatPersons, fragment.handler);
							fragment.listView.setAdapter(fragment.conversationAdapter);
							fragment.showSuccess("加载完成");
						} else {
							String error_code = mHdRpChatPersons
									.getError_code();
							// An empty code shows nothing. A numeric code such as 50001 picks a
							// fixed message. A non-numeric code throws in parseInt and ends in the
							// "加载失败" catch.
							if (!TextUtils.isEmpty(error_code)) {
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

			// msg.obj carries a uid string, which is passed to PersonDetailActivity as "UID".
			case 508:
				String uid = (String) msg.obj;
				Intent userIntent = new Intent(fragment.context,
						PersonDetailActivity.class);
				userIntent.putExtra("UID", uid);
				fragment.context.startActivity(userIntent);
				break;
			default:
				break;
			}

		};

		final MessageFragment fragment;
	}

	static class ConversationClickListener implements AdapterView.OnItemClickListener {
		ConversationClickListener(MessageFragment fragment) {
			this.fragment = fragment;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// The same position indexes chatPersons; if that list is shorter, get throws, the
				// exception is caught and no chat opens.
				EMConversation conversation = fragment.conversationAdapter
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

	static class PushClickListener implements AdapterView.OnItemClickListener {
		PushClickListener(MessageFragment fragment) {
			this.fragment = fragment;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent i = new Intent(fragment.context, TaskDetailActivity.class);
			i.putExtra("TID",
					fragment.pushEntities.get(position - 1).getTid());
			// Opens the task detail with request code 523.
			fragment.startActivityForResult(i, 523);
		}

		final MessageFragment fragment;
	}

	static class PushRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {
		PushRefreshListener(MessageFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Pull-from-start callback: reloads the push entities from storage, replaces the adapter and
		 * ends the refresh.
		 */
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			fragment.pushEntities = AppDataCleaner
					.getPushEntities(fragment.context);
			fragment.pushAdapter = new PushAdapter(fragment.context,
					fragment.pushEntities);
			fragment.pullToRefreshList.setAdapter(fragment.pushAdapter);
			// Ends the pull indicator; without this call the list stays in the refreshing state.
			fragment.pullToRefreshList.onRefreshComplete();
		}

		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
		}

		final MessageFragment fragment;
	}

	/**
	 * Raw Comparator over Pair objects whose first value is a Long message time.
	 */
	static class NewestFirstComparator implements Comparator {
		NewestFirstComparator(MessageFragment fragment) {
			this.fragment = fragment;
		}

		// Newest last-message time first
		public int compareByTime(Pair con1, Pair con2) {
			// Compares the unboxed long values, not the Long objects.
			if (((Long) con1.first).longValue() == ((Long) con2.first).longValue())
				return 0;
			if (((Long) con2.first).longValue() > ((Long) con1.first).longValue())
				return 1;
			else
				return -1;
		}

		public int compare(Object first, Object second) {
			return compareByTime((Pair) first, (Pair) second);
		}

		final MessageFragment fragment;
	}
}
