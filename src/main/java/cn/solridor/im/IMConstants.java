package cn.solridor.im;

/**
 * 常量类
 *
 */
public class IMConstants {
	
	// special item usernames 特殊用户
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";//新朋友
	/**
	 * These values are compared as keys, so changing one means changing every place that matches
	 * against it.
	 */
	public static final String GROUP_USERNAME = "item_groups"; //群聊
	public static final String CHAT_ROOM = "item_chatroom"; //聊天室
	public static final String ACCOUNT_REMOVED = "account_removed"; //账户移除
	
	// message extended attributes 扩展属性
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call"; //是否语音
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	
}
