/*
 * Maps the numeric error codes returned by each server request path to the Chinese message strings
 * shown for them, as public static final int and String constants grouped under section comments
 * naming the path. An EC_ constant holds a code and the EM_ constant with the same group and
 * suffix holds its message. The same number recurs across groups, for example 50001 for missing
 * fields and 50002 for too-frequent requests on most paths, so a caller must know which request it
 * made before picking a message. All values are compile-time constants, so Java copies them into
 * the classes that use them; after changing one, recompile every user.
 */
package cn.solridor.net.bean;

/**
 * Holds no instance state, and its implicit public constructor creates objects that carry nothing,
 * so the members are read statically. A code means something only within its path group: 50002
 * after /v1/oauth/login selects EM_LOGIN_50002, while 50002 after /v1/user/share selects
 * EM_SHARE50002. Because groups reuse values, one switch cannot have both EC_LOGIN_50001 and
 * EC_JOIN_50001 as case labels; both equal 50001, so it would not compile. In the imgWall group
 * the single code EC_PERSON_IMGWALL_50003 has two messages, EM_PERSON_IMGWALL_500030 and
 * EM_PERSON_IMGWALL_500031, and the caller picks one by whether it deleted or added.
 */
public class HdError {
	
	/****************** 错误的信息 ******************/
	/** TOKEN超时 */
	public static final String EM_5000 = "请求超时";
	/** 没有权限需要重新登录 */
	public static final  String EM_5300 = "没有权限需要重新登录";
	
	/**********************************************/
	
	/****************** 错误的code ******************/
	/** 没有权限 */
	public static final int EC_53000 = 53000;
	
	/**********************************************/
	
	
	/****************** /v1/oauth/token/gettemporary ******************/
	/** 字段不完整 */
	public static final int EC_IM_50001 = 50001;
	/** 不要频繁访问 */
	public static final int EC_IM_50002 = 50002;
/** 字段不完整 */
public static final String EM_IM_50001 = "字段不完整";
	/** 不要频繁访问 */
	public static final String EM_IM_50002 = "不要频繁访问";
	
	/****************** /v1/service/task/like ******************/
	
	/** 字段不完整 */
	public static final int EC_LIKE_TASK_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_LIKE_TASK_50002 = 50002;
	/** 该任务已经关闭或者下架 */
	public static final int EC_LIKE_TASK_50003 = 50003;
	/** 已经置顶过 */
	public static final int EC_LIKE_TASK_50004 = 50004;
	/** 字段不完整 */
	public static final String EM_LIKE_TASK_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_LIKE_TASK_50002 = "不要频繁提交";
	/** 该任务已经关闭或者下架 */
	public static final String EM_LIKE_TASK_50003 = "该任务已经关闭或者下架";
	/** 已经置顶过 */
	public static final String EM_LIKE_TASK_50004 = "已经置顶过";
	
	/****************** /v1/user/detail ******************/
	
	/** 字段不完整 */
	public static final int EC_OHTER_DETAIL_50001 = 50001;
	/** 不要频繁访问 */
	public static final int EC_OHTER_DETAIL_50002 = 50002;
	/** 不存在该用户 */
	public static final int EC_OHTER_DETAIL_50003 = 50003;
	/** 字段不完整 */
public static final String EM_OHTER_DETAIL_50001 = "字段不完整";
	/** 不要频繁访问 */
	public static final String EM_OHTER_DETAIL_50002 = "不要频繁访问";
	/** 不存在该用户 */
	public static final String EM_OHTER_DETAIL_50003 = "不存在该用户";
	
	/****************** v1/oauth/profile ******************/
	
	/** 频繁登录 */
	public static final int EC_PERSON_PROFILE_50002 = 50002;
	/** 频繁登录 */
	public static final String EM_PERSON_PROFILE_50002 = "频繁登录";
	
	/****************** v1/suggest/user ******************/

	/** 字段不完整 */
	public static final int EC_SUGGEST_50001 = 50001;
	/** 不要频繁访问 */
	public static final int EC_SUGGEST_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_SUGGEST_50001 = "字段不完整";
	/** 不要频繁访问 */
	public static final String EM_SUGGEST_50002 = "不要频繁访问";
	
	/****************** /v1/oauth/bind************/

	/** 字段不完整 */
	public static final int EC_SETBIND_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_SETBIND_50002 = 50002;
	/** 不要重复绑定 */
	public static final int EC_SETBIND_50003 = 50003;

	/** 字段不完整 */
	public static final String EM_SETBIND_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_SETBIND_50002 = "不要频繁提交";
	/** 不要重复绑定 */
	public static final String EM_SETBIND_50003 = "不要重复绑定";
	
	/****************** /v1/oauth/weixin/login ******************/
	
	/** 缺少参数 */
	public static final int EC_WEIXIN_LOGIN_50001 = 50001;
	/** 频繁提交 */
	public static final int EC_WEIXIN_LOGIN_50002 = 50002;
	/** 没有注册 */
	public static final int EC_WEIXIN_LOGIN_50003 = 50003;
	
	/** 缺少参数 */
	public static final String EM_WEIXIN_LOGIN_50001 = "缺少参数";
	/** 频繁提交 */
	public static final String EM_WEIXIN_LOGIN_50002 = "频繁提交";
	/** 没有注册 */
	public static final String EM_WEIXIN_LOGIN_50003 = "没有注册";
	
	
	/****************** /v1/oauth/singup ******************/
	
	/** 缺少参数 */
	public static final int EC_SINGUP_50001 = 50001;
	/** 频繁提交 */
	public static final int EC_SINGUP_50002 = 50002;
	/** 重复提交 */
	public static final int EC_SINGUP_50003 = 50003;
	/** 第三方登录失败 */
	public static final int EC_SINGUP_50004 = 50004;
	
	/** 缺少参数 */
	public static final String EM_SINGUP_50001 = "缺少参数";
	/** 频繁提交 */
	public static final String EM_SINGUP_50002 = "频繁提交";
	/** 重复提交 */
	public static final String EM_SINGUP_50003 = "重复提交";
	/** 第三方登录失败 */
	public static final String EM_SINGUP_50004 = "第三方登录失败";
	
	/****************** /v1/oauth/login ****************/

	/** 验证码不匹配 */
	public static final int EC_LOGIN_50001 = 50001;
	/** 频繁登录 */
	public static final int EC_LOGIN_50002 = 50002;
	/** 验证码过期 */
	public static final int EC_LOGIN_50003 = 50003;
	/** 发送验证码失败 */
	public static final int EC_LOGIN_50005 = 50005;

	/** 验证码不匹配 */
	public static final String EM_LOGIN_50001 = "验证码不匹配";
	/** 频繁登录 */
	public static final String EM_LOGIN_50002 = "频繁登录";
	/** 验证码过期 */
	public static final String EM_LOGIN_50003 = "验证码过期";
	/** 发送验证码失败 */
	public static final String EM_LOGIN_50005 = "发送验证码失败";
	
	/****************** /v1/oauth/uuid ******************/
	
	/** 字段不完整 */
	public static final int EC_UUID_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_UUID_50002 = 50002;
	/** 字段不完整 */
	public static final String EM_UUID_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_UUID_50002 = "不要频繁提交";
	
	/****************** /v1/oauth/profile ****************/

	/** 字段不完整 */
	public static final int EC_SETPROFIE_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_SETPROFIE_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_SETPROFIE_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_SETPROFIE_50002 = "不要频繁提交";

	
	/****************** /v1/oauth/getrcode ****************/
	
	/** 验证码发送失败 */
	public static final int EC_GETRCODE_50001 = 50001;
	/** 多次发送 */
	public static final int EC_GETRCODE_50002 = 50002;
	
	/** 验证码发送失败 */
	public static final String EM_GETRCODE_50001 = "验证码发送失败";
	/** 多次发送 */
	public static final String EM_GETRCODE_50002 = "多次发送";
	
	
	/****************** /v1/oauth/crypt ****************/

	/** 字段不完整 */
	public static final int EC_CRYPT_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_CRYPT_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_CRYPT_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_CRYPT_50002 = "不要频繁提交";

	/****************** /v1/change/push ****************/

	/** 字段不完整 */
	public static final int EC_CHANGE_PUSH_50001 = 50001;
	/** 不要频繁访问 */
	public static final int EC_CHANGE_PUSH_50002 = 50002;
	/** 你没有权限操作 */
	public static final int EC_CHANGE_PUSH_50003 = 50003;

	/** 字段不完整 */
	public static final String EM_CHANGE_PUSH_50001 = "字段不完整";
	/** 不要频繁访问 */
	public static final String EM_CHANGE_PUSH_50002 = "不要频繁访问";
	/** 你没有权限操作 */
	public static final String EM_CHANGE_PUSH_50003 = "你没有权限操作";

	/****************** /v1/check/version ****************/

	/** 字段不完整 */
	public static final int EC_CHECK_VERSION_50001 = 50001;
	/** 不要频繁访问 */
	public static final int EC_CHECK_VERSION_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_CHECK_VERSION_50001 = "字段不完整";
	/** 不要频繁访问 */
	public static final String EM_CHECK_VERSION_50002 = "不要频繁访问";

	
	/****************** /v1/tasks/actions/agree ****************/

	/** 字段不完整 */
	public static final int EC_AGREE_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_AGREE_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_AGREE_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_AGREE_50002 = "不要频繁提交";

	
	/****************** /v1/tasks/actions/cancel ****************/

	/** 字段不完整 */
	public static final int EC_CANCEL_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_CANCEL_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_CANCEL_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_CANCEL_50002 = "不要频繁提交";

	
	/****************** /v1/tasks/task/actions/join ****************/

	/** 字段不完整 */
	public static final int EC_JOIN_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_JOIN_50002 = 50002;
	/** 接单失败，已经指派他人，无法参与 */
	public static final int EC_JOIN_50003 = 50003;
	/** 系统错误 */
	public static final int EC_JOIN_50004 = 50004;
	/** 不能接自己的单 */
	public static final int EC_JOIN_50005 = 50005;

	/** 字段不完整 */
	public static final String EM_JOIN_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_JOIN_50002 = "不要频繁提交";
	/** 接单失败，已经指派他人，无法参与 */
	public static final String EM_JOIN_50003 = "接单失败，已经指派他人，无法参与";
	/** 系统错误 */
	public static final String EM_JOIN_50004 = "系统错误";
	/** 不能接自己的单 */
	public static final String EM_JOIN_50005 = "不能接自己的单";
	
	/****************** /v1/user/wallet/cashout ****************/

	/** 字段不完整 */
	public static final int EC_CASHOUT_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_CASHOUT_50002 = 50002;
	/** 大哥,你没那么多钱 */
	public static final int EC_CASHOUT_50003 = 50003;
	/** 输入提现密码错误 */
	public static final int EC_CASHOUT_50004 = 50004;
	/** 账户被锁定半小时 */
	public static final int EC_CASHOUT_50005 = 50005;
	/** 提现账号不存在 */
	public static final int EC_CASHOUT_50006 = 50006;

	/** 字段不完整 */
	public static final String EM_CASHOUT_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_CASHOUT_50002 = "不要频繁提交";
	/** 大哥,你没那么多钱 */
	public static final String EM_CASHOUT_50003 = "大哥,你没那么多钱";
	/** 输入提现密码错误 */
	public static final String EM_CASHOUT_50004 = "输入提现密码错误";
	/** 账户被锁定半小时 */
	public static final String EM_CASHOUT_50005 = "账户被锁定半小时";
	/** 提现账号不存在 */
	public static final String EM_CASHOUT_50006 = "提现账号不存在";

	/****************** /v1/user/wallet/payout ****************/

	/** 字段不完整 */
	public static final int EC_PAYOUT_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_PAYOUT_50002 = 50002;
	/** 未开放此支付方式 */
	public static final int EC_PAYOUT_50003 = 50003;
	/** 系统错误 */
	public static final int EC_PAYOUT_50005 = 50005;
	/** 该任务不存在 */
	public static final int EC_PAYOUT_50006 = 50006;

	/** 字段不完整 */
	public static final String EM_PAYOUT_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_PAYOUT_50002 = "不要频繁提交";
	/** 未开放此支付方式 */
	public static final String EM_PAYOUT_50003 = "未开放此支付方式";
	/** 系统错误 */
	public static final String EM_PAYOUT_50005 = "系统错误";
	/** 该任务不存在 */
	public static final String EM_PAYOUT_50006 = "该任务不存在";

	
	/****************** /v1/user/wallet/payList ****************/

	/** 字段不完整 */
	public static final int EC_PAYLIST_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_PAYLIST_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_PAYLIST_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_PAYLIST_50002 = "不要频繁提交";

	/****************** /v1/service/cancel ****************/

	/** 字段不完整 */
	public static final int EC_COMMENT_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_COMMENT_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_COMMENT_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_COMMENT_50002 = "不要频繁提交";
	
	/****************** /v1/user/wallet/missionList ****************/

	/** 字段不完整 */
	public static final int EC_MYPTASK_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_MYPTASK_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_MYPTASK_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_MYPTASK_50002 = "不要频繁提交";
	/****************** /v1/service/followTask ****************/

	/** 字段不完整 */
	public static final int EC_FOLLOWTASK_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_FOLLOWTASK_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_FOLLOWTASK_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_FOLLOWTASK_50002 = "不要频繁提交";
	
	/****************** /v1/service/fill ****************/

	/** 字段不完整 */
	public static final int EC_FILL_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_FILL_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_FILL_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_FILL_50002 = "不要频繁提交";
	
	/****************** /v1/service/commit ****************/

	/** 字段不完整 */
	public static final int EC_COMMIT_SERVICE_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_COMMIT_SERVICE_50002 = 50002;
	/** 确认失败，请确认该任务有效 */
	public static final int EC_COMMIT_SERVICE_50003 = 50003;
	/** 系统错误 */
	public static final int EC_COMMIT_SERVICE_50004 = 50004;
	/** 该任务已确认过了 */
	public static final int EC_COMMIT_SERVICE_50005 = 50005;

	/** 字段不完整 */
	public static final String EM_COMMIT_SERVICE_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_COMMIT_SERVICE_50002 = "不要频繁提交";
	/** 确认失败，请确认该任务有效 */
	public static final String EM_COMMIT_SERVICE_50003 = "确认失败，请确认该任务有效";
	/** 系统错误 */
	public static final String EM_COMMIT_SERVICE_50004 = "系统错误";
	/** 该任务已确认过了 */
	public static final String EM_COMMIT_SERVICE_50005 = "该任务已确认过了";

	/****************** /v1/service/task ****************/

	/** 字段不完整 */
	public static final int EC_TASKINFO_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_TASKINFO_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_TASKINFO_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_TASKINFO_50002 = "不要频繁提交";

	/****************** /v1/service/taskTopMoney ****************/

	/** 字段不完整 */
	public static final int EC_TASK_MONEY_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_TASK_MONEY_50002 = 50002;
	/** 你没权限操作 */
	public static final int EC_TASK_MONEY_50003 = 50003;

	/** 字段不完整 */
	public static final String EM_TASK_MONEY_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_TASK_MONEY_50002 = "不要频繁提交";
	/** 你没权限操作 */
	public static final String EM_TASK_MONEY_50003 = "你没权限操作";

	/****************** /v1/user/share ****************/

	/** 字段不完整 */
	public static final int EC_SHARE_50001 = 50001;
	/** 已经提交过，不要重复提交 */
	public static final int EC_SHARE_50002 = 50002;
	/** 分享失败 */
	public static final int EC_SHARE_50003 = 50003;

	/** 字段不完整 */
	public static final String EM_SHARE50001 = "字段不完整";
	/** 已经提交过，不要重复提交 */
	public static final String EM_SHARE50002 = "已经提交过，不要重复提交";
	/** 分享失败 */
	public static final String EM_SHARE50003 = "分享失败";

	/****************** v1/publish/dirtask ****************/

	/** 字段不完整 */
	public static final int EC_PUBLISH_DIRTASK_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_PUBLISH_DIRTASK_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_PUBLISH_DIRTASK_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_PUBLISH_DIRTASK_50002 = "不要频繁提交";

	/****************** /v1/service/reject ****************/

	/** 字段不完整 */
	public static final int EC_REJECT_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_REJECT_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_REJECT_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_REJECT_50002 = "不要频繁提交";

	/****************** v1/publish ****************/

	/** 字段不完整 */
	public static final int EC_PUBLISH_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_PUBLISH_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_PUBLISH_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_PUBLISH_50002 = "不要频繁提交";

	/****************** v1/service/tasks ****************/

	/** 字段不完整 */
	public static final int EC_TASKS_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_TASKS_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_TASKS_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_TASKS_50002 = "不要频繁提交";

	/****************** /v1/service/taskTalent ****************/

	/** 字段不完整 */
	public static final int EC_TALENT_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_TALENT_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_TALENT_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_TALENT_50002 = "不要频繁提交";

	/****************** /v1/user/feedback ****************/

	/** 字段不完整 */
	public static final int EC_FEEDBACK_50001 = 50001;
	/** 已经提交过，不要重复提交 */
	public static final int EC_FEEDBACK_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_FEEDBACK50001 = "字段不完整";
	/** 已经提交过，不要重复提交 */
	public static final String EM_FEEDBACK50002 = "已经提交过，不要重复提交";

	/****************** /v1/publish/querytask ****************/

	/** 字段不完整 */
	public static final int EC_QUERY_TASK_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_QUERY_TASK_50002 = 50002;
	/** 任务不存在 */
	public static final int EC_QUERY_TASK_50003 = 50003;
	/** 字段不完整 */
	public static final String EM_QUERY_TASK_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_QUERY_TASK_50002 = "不要频繁提交";
	/** 任务不存在 */
	public static final String EM_QUERY_TASK_50003 = "任务不存在";

	/****************** /v1/publish/radar ****************/

	/** 字段不完整 */
	public static final int EC_RADAR_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_RADAR_50002 = 50002;
	/** 没有权限访问该订单 */
	public static final int EC_RADAR_50003 = 50003;
	/** 访问失败,请稍后再试 */
	public static final int EC_RADAR_50004 = 50004;

	/** 字段不完整 */
	public static final String EM_RADAR_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_RADAR_50002 = "不要频繁提交";
	/** 没有权限访问该订单 */
	public static final String EM_RADAR_50003 = "没有权限访问该订单";
	/** 访问失败,请稍后再试 */
	public static final String EM_RADAR_50004 = "访问失败,请稍后再试";

	/****************** /v1/publish/assignCompete ****************/

	/** 字段不完整 */
	public static final int EC_ASSIGN_COMPETE_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_ASSIGN_COMPETE_50002 = 50002;

	/** 字段不完整 */
	public static final String EM_ASSIGN_COMPETE_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_ASSIGN_COMPETE_50002 = "不要频繁提交";

	/****************** /v1/publish/radar/providers ****************/

	/** 字段不完整 */
	public static final int EC_RADAR_PROVIDERS_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_RADAR_PROVIDERS_50002 = 50002;
	/** 没有权限访问该订单 */
	public static final int EC_RADAR_PROVIDERS_50003 = 50003;
	/** 暂无接单人 */
	public static final int EC_RADAR_PROVIDERS_50004 = 50004;

	/** 字段不完整 */
	public static final String EM_RADAR_PROVIDERS_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_RADAR_PROVIDERS_50002 = "不要频繁提交";
	/** 没有权限访问该订单 */
	public static final String EM_RADAR_PROVIDERS_50003 = "没有权限访问该订单";
	/** 暂无接单人 */
	public static final String EM_RADAR_PROVIDERS_50004 = "暂无接单人";

	/** 字段不完整 */
	public static final int EC_ACCEPT_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_ACCEPT_50002 = 50002;
	/** 订单已经取消 */
	public static final int EC_ACCEPT_50003 = 50003;
	/** 该用户无权接受任务 */
	public static final int EC_ACCEPT_50004 = 50004;
	/** 系统错误 */
	public static final int EC_ACCEPT_50005 = 50005;

	/** 字段不完整 */
	public static final String EM_ACCEPT_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_ACCEPT_50002 = "不要频繁提交";
	/** 订单已经取消 */
	public static final String EM_ACCEPT_50003 = "订单已经取消";
	/** 该用户无权接受任务 */
	public static final String EM_ACCEPT_50004 = "该用户无权接受任务";
	/** 系统错误 */
	public static final String EM_ACCEPT_50005 = "系统错误";

	/****************** /v1/service/queryAppraise ****************/

	/** 字段不完整 */
	public static final int EC_QUERY_APPRAISE_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_QUERY_APPRAISE_50002 = 50002;
	/** 没有评论或者没有权限查看 */
	public static final int EC_QUERY_APPRAISE_50003 = 50003;

	/** 字段不完整 */
	public static final String EM_QUERY_APPRAISE_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_QUERY_APPRAISE_50002 = "不要频繁提交";
	/** 没有评论或者没有权限查看 */
	public static final String EM_QUERY_APPRAISE_50003 = "没有评论或者没有权限查看";
	
	/****************** /v1/user/removeTask ****************/

	/** 字段不完整 */
	public static final int EC_REMOVE_TASK_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_REMOVE_TASK_50002 = 50002;
	/** 字段不完整 */
	public static final String EM_REMOVE_TASK_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_REMOVE_TASK_50002 = "不要频繁提交";
	
	/****************** v1/user/skills ****************/

	/** 字段不完整 */
	public static final int EC_SKILLS_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_SKILLS_50002 = 50002;
	/** 该用户还没有技能 */
	public static final int EC_SKILLS_50003 = 50003;

	/** 字段不完整 */
	public static final String EM_SKILLS_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_SKILLS_50002 = "不要频繁提交";
	/** 该用户还没有技能 */
	public static final String EM_SKILLS_50003 = "该用户还没有技能";

	/****************** /v1/user/imgWall ****************/

	/** 字段不完整 */
	public static final int EC_PERSON_IMGWALL_50001 = 50001;
	/** 不要频繁提交 */
	public static final int EC_PERSON_IMGWALL_50002 = 50002;
	/** 删除或添加失败 */
	public static final int EC_PERSON_IMGWALL_50003 = 50003;

	/** 字段不完整 */
	public static final String EM_PERSON_IMGWALL_50001 = "字段不完整";
	/** 不要频繁提交 */
	public static final String EM_PERSON_IMGWALL_50002 = "不要频繁提交";
	/** 删除失败 */
	public static final String EM_PERSON_IMGWALL_500030 = "删除失败";
	/** 添加失败 */
	public static final String EM_PERSON_IMGWALL_500031 = "添加失败";
	
	/****************** /v1/oauth/creatAdTask ***************/

	/** 字段不完整 */
	public static final int EC_50009 = 50009;
}
