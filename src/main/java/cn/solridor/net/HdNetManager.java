/*
 * Every server call goes through params(), which flattens a request bean or key/value pairs into
 * an ordered map, and then through one of two request() overloads. The Handler overload appends
 * sessionId and token from SPUtils and runs post() on the shared daemon pool. The ResultListener
 * overload wraps that path in a main-looper Handler, which turns the ResponseVO into a BaseNet and
 * parses the body through toResult. pool and mainHandler are shared by all calls, and the
 * chat-account and WeChat helpers also return their results through mainHandler.
 */
package cn.solridor.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.solridor.R;
import cn.solridor.model.WeixinModel;
import cn.solridor.net.bean.request.HdRqAccept;
import cn.solridor.net.bean.request.HdRqAccount;
import cn.solridor.net.bean.request.HdRqAgree;
import cn.solridor.net.bean.request.HdRqAppaise;
import cn.solridor.net.bean.request.HdRqCashout;
import cn.solridor.net.bean.request.HdRqCheckcode;
import cn.solridor.net.bean.request.HdRqFeedback;
import cn.solridor.net.bean.request.HdRqFillPersonInfo;
import cn.solridor.net.bean.request.HdRqGetshare;
import cn.solridor.net.bean.request.HdRqLikeTask;
import cn.solridor.net.bean.request.HdRqMyJoinTasks;
import cn.solridor.net.bean.request.HdRqMyPostTask;
import cn.solridor.net.bean.request.HdRqPayList;
import cn.solridor.net.bean.request.HdRqPayout;
import cn.solridor.net.bean.request.HdRqPersonImgwall;
import cn.solridor.net.bean.request.HdRqPostTaskNew;
import cn.solridor.net.bean.request.HdRqReceiveTaskUsers;
import cn.solridor.net.bean.request.HdRqSearchTalents;
import cn.solridor.net.bean.request.HdRqSelectCompete;
import cn.solridor.net.bean.request.HdRqSerachTask;
import cn.solridor.net.bean.request.HdRqSignup;
import cn.solridor.net.bean.request.HdRqTaskDetail;
import cn.solridor.net.bean.request.HdRqUserInfo;
import cn.solridor.net.bean.request.HdRqWeixin;
import cn.solridor.net.bean.response.HdBaseRpBean;
import cn.solridor.net.bean.response.HdRpPersonUserInfo;
import cn.solridor.net.bean.response.HdRpTask;
import cn.solridor.net.bean.response.HdRpVersion;
import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;

/**
 * The app's calls to its server. Each call posts its params as a form to server_url + "api/" + call name
 * off the main thread, with the stored sessionId and token, and hands the reply to the caller's Handler as
 * Message{what = the caller's code, obj = ResponseVO} (or to a ResultListener as BaseNet).
 */
public class HdNetManager {

	/**
	 * The pool is an unbounded cached pool: each request takes an idle thread or a new one, and
	 * the threads are daemons, so pending requests never keep the process alive.
	 */
	static final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HdNetManager");
			t.setDaemon(true);
			return t;
		}
	});
	/**
	 * This shared main-thread Handler delivers the callbacks that do not come back as Messages
	 * (authWeixin, regesterHx).
	 */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** The request params: a bean's fields (JSON keys, non-null values as text) or key/value pairs. */
	static Map<String, String> params(Object... kv) {
		// LinkedHashMap keeps insertion order, so the bean's fields come first and then the pairs,
		// which is also the order post() writes them into the body.
		Map<String, String> map = new LinkedHashMap<String, String>();
		int i = 0;
		// An odd count means the first argument is a bean followed by whole pairs; for example,
		// params(bean) has length 1, while params("tid", tid) has length 2 and skips this branch.
		// A nested value ends up as its JSON text through String.valueOf.
		if (kv.length % 2 == 1) {
			JSONObject o = (JSONObject) JSON.toJSON(kv[0]);
			for (Map.Entry<String, Object> e : o.entrySet()) {
				// Null properties are dropped rather than sent as "null", so unset bean fields
				// never reach the server.
				if (e.getValue() != null) {
					map.put(e.getKey(), String.valueOf(e.getValue()));
				}
			}
			i = 1;
		}
		// Keys are cast to String, so a non-String key throws ClassCastException. A null value
		// drops its pair; for example, params("uid", null) yields an empty map.
		for (; i < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				map.put((String) kv[i], String.valueOf(kv[i + 1]));
			}
		}
		return map;
	}

	/** Sends the request on a worker thread and posts Message{what, ResponseVO} to the handler. */
	static void request(Context context, final Handler handler, final int what, String name, final Map<String, String> params) {
		// The application context is used when there is one, so the worker thread holds no
		// reference to the calling screen.
		final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// server_url is joined directly with "api/", so it must end with a slash; for example, a
		// base ending in "/" with the name "getCode" gives base + "api/getCode".
		final String url = ctx.getString(R.string.server_url) + "api/" + name;
		// Both entries are put into the caller's map, so that map must be mutable and afterwards
		// also holds the session fields. A missing preference is sent as an empty string.
		params.put("sessionId", SPUtils.getString(ctx, "sessionId", ""));
		params.put("token", SPUtils.getString(ctx, "token", ""));
		pool.execute(new Runnable() {
			@Override
			public void run() {
				// post() never throws; every failure comes back as a ResponseVO with ok false.
				ResponseVO vo = post(ctx, url, params);
				// With a null handler the request still runs, but its reply is dropped.
				if (handler != null) {
					// The message is delivered on whatever Looper the handler was built with,
					// carrying the caller's what code and the ResponseVO as obj.
					handler.sendMessage(Message.obtain(handler, what, vo));
				}
			}
		});
	}

	/**
	 * Sends the params as a URL-encoded form POST and reads the whole body. Only HTTP 200 counts
	 * as success, and any exception, including a connect or timeout failure, maps to net_error
	 * with no code appended.
	 */
	static ResponseVO post(Context ctx, String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Pairs are joined with '&', and both sides are URL-encoded as UTF-8; for example,
				// {mobile=138, token=a b} becomes mobile=138&token=a+b.
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// The limits are 10 s to connect and 20 s per read; a timeout throws and lands in the
			// catch as a plain net_error.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(body.toString().getBytes("UTF-8"));
			os.close();
			int code = conn.getResponseCode();
			// A status of 400 or above is read from the error stream, which may be null. Either
			// way the body is drained before disconnecting.
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				int n;
				// read returns -1 at the end of the stream, and the > 0 test also stops the loop
				// on a zero-length read.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
			}
			conn.disconnect();
			// Any status other than 200, including other 2xx codes, is a failure; for example, 500
			// yields the net_error text followed by "(500)".
			if (code != 200) {
				return new ResponseVO(false, ctx.getString(R.string.net_error) + "(" + code + ")");
			}
			// The body is decoded as UTF-8 whatever charset the response declares.
			return new ResponseVO(true, out.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseVO(false, ctx.getString(R.string.net_error));
		}
	}

	/** The ResultListener form: the same request, its reply read into the listener's result type. */
	static void request(Context context, final ResultListener listener, final int tag, String name, final Map<String, String> params) {
		// A fresh main-looper Handler is made per call, so onResult always runs on the UI thread.
		// The tag also serves as the Message what code.
		request(context, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ResponseVO vo = (ResponseVO) msg.obj;
				// params here is the same map request() filled, so BaseNet.getQuery() includes
				// sessionId and token.
				BaseNet action = new BaseNet(String.valueOf(tag), params);
				action.setSuccess(vo.isOk());
				// On a network failure the result stays null; only a received body is parsed.
				action.setErrorType(vo.isOk() ? ErrorType.SUCCESS : ErrorType.NET);
				if (vo.isOk()) {
					try {
						// Any parse problem (invalid or empty JSON, wrong field types, a
						// non-numeric error_code) switches errorType to PARSE_DATA. success stays
						// true, and the result is an empty HdBaseRpBean.
						action.setResult(toResult(tag, JSON.parseObject(vo.getContent())));
					} catch (Exception e) {
						e.printStackTrace();
						action.setErrorType(ErrorType.PARSE_DATA);
						action.setResult(new HdBaseRpBean());
					}
				}
				// onResult is called exactly once per request, on success and on failure alike.
				listener.onResult(action);
			}
		}, tag, name, params);
	}

	/**
	 * Maps a parsed reply to the tag's result type. CHECK_VERSION returns the data object as
	 * HdRpVersion; every other tag gets an HdBaseRpBean that is filled from either reply layout,
	 * errno/errmsg/t_list or error_code/message/data.
	 */
	static Object toResult(int tag, JSONObject reply) {
		if (tag == NetManager.CHECK_VERSION) {
			return reply.getObject("data", HdRpVersion.class);
		}
		HdBaseRpBean rp = reply.toJavaObject(HdBaseRpBean.class);
		// error_code is used only when the reply has no errno key; for example, {"error_code":"3"}
		// gives errno 3, while "" or an absent key leaves errno 0.
		String code = reply.getString("error_code");
		if (!reply.containsKey("errno") && code != null && code.length() > 0) {
			rp.setErrno(Integer.parseInt(code));
		}
		// message fills errmsg only when no errmsg key has already set it.
		if (rp.getErrmsg() == null) {
			rp.setErrmsg(reply.getString("message"));
		}
		// data is used only when it is a JSON object; an array or string under data is ignored
		// here.
		JSONObject data = reply.get("data") instanceof JSONObject ? reply.getJSONObject("data") : null;
		if (data != null) {
			if (rp.getScroll_id() == null) {
				rp.setScroll_id(data.getString("scrollId"));
			}
			// items is read as a list of HdRpTask only when t_list was not filled directly.
			if (rp.getT_list() == null && data.getJSONArray("items") != null) {
				rp.setT_list(data.getJSONArray("items").toJavaList(HdRpTask.class));
			}
		}
		// A successful SEARCH_TASK_MORE reply with no tasks, null or empty, is turned into errno
		// 111, the no-more-pages code. A plain SEARCH_TASK reply keeps errno 0 with an empty list.
		if (rp.getErrno() == 0 && tag == NetManager.SEARCH_TASK_MORE && (rp.getT_list() == null || rp.getT_list().isEmpty())) {
			rp.setErrno(111);
		}
		return rp;
	}

	// ---------------------------------------------------------------- sign-in and profile

	public static void getCode(Context context, Handler handler, String mobile) {
		// Each Handler call below fixes a what code and a server call name; the code is only what
		// the caller's handler sees in msg.what.
		request(context, handler, 1002, "getCode", params("mobile", mobile));
	}

	/** password is the SMS code the user typed, code the optional invite code. */
	public static void localLogin(Context context, Handler handler, String mobile, String password, String code) {
		request(context, handler, 1003, "localLogin", params(new HdRqCheckcode(mobile, password, code)));
	}

	public static void signUp(Context context, Handler handler, HdRqSignup signup) {
		request(context, handler, 1004, "signUp", params(signup));
	}

	public static void weixinCheck(Context context, Handler handler, HdRqWeixin weixin) {
		request(context, handler, 1045, "weixinCheck", params(weixin));
	}

	public static void getPersonProfile(Context context, Handler handler, String mobile) {
		// Besides mobile, this sends HdUtils.getLocation and the stored device_token preference,
		// which is an empty string when unset.
		request(context, handler, 1005, "getPersonProfile", params(new HdRqUserInfo(mobile, HdUtils.getLocation(context),
				SPUtils.getString(context, "device_token", ""))));
	}

	public static void fillPersonData(Context context, Handler handler, HdRqFillPersonInfo info) {
		request(context, handler, 1006, "fillPersonData", params(info));
	}

	public static void updatePersonData(Context context, Handler handler, HdRpPersonUserInfo info) {
		request(context, handler, 1007, "updatePersonData", params(info));
	}

	public static void getUuId(Context context, Handler handler) {
		// params() with no arguments gives an empty map, so only sessionId and token are sent.
		request(context, handler, 1008, "getUuId", params());
	}

	public static void getAudioUuId(Context context, Handler handler) {
		request(context, handler, 1042, "getAudioUuId", params());
	}

	public static void getOtherPersonDetails(Context context, Handler handler, String uid) {
		request(context, handler, 1044, "getOtherPersonDetails", params("uid", uid));
	}

	public static void addPersonImg(Context context, Handler handler, String url) {
		// addPersonImg and deletePersonImg send the same HdRqPersonImgwall and differ only in the
		// action text, "add" or "delete", and the call name.
		request(context, handler, 1038, "addPersonImg", params(new HdRqPersonImgwall(url, "add")));
	}

	public static void deletePersonImg(Context context, Handler handler, String url) {
		request(context, handler, 1039, "deletePersonImg", params(new HdRqPersonImgwall(url, "delete")));
	}

	public static void feedBack(Context context, Handler handler, String text) {
		HdRqFeedback feedback = new HdRqFeedback();
		feedback.setFeedback(text);
		request(context, handler, 1040, "feedBack", params(feedback));
	}

	public static void openPush(Context context, Handler handler) {
		// openPush and closePush differ only in the call name and the push value, on or off.
		request(context, handler, 1055, "openPush", params("push", "on"));
	}

	public static void closePush(Context context, Handler handler) {
		request(context, handler, 1056, "closePush", params("push", "off"));
	}

	public static void getImPersons(Context context, Handler handler, String users) {
		request(context, handler, 1043, "getImPersons", params("users", users));
	}

	/** WeChat sign-in stand-in: answers the test identity of the weixin_* settings. */
	public static void authWeixin(final Context context, final AuthWeixinCallBack callBack) {
		// Builds the profile from string resources and converts it to WeixinModel by key name.
		// Because it is posted to mainHandler, success arrives on the main thread after this
		// method has returned.
		final JSONObject o = new JSONObject();
		o.put("unionid", context.getString(R.string.weixin_unionid));
		o.put("nickname", context.getString(R.string.weixin_nickname));
		o.put("sex", context.getString(R.string.weixin_sex));
		o.put("headimgurl", context.getString(R.string.weixin_headimgurl));
		o.put("city", context.getString(R.string.weixin_city));
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.success(o.toJavaObject(WeixinModel.class));
			}
		});
	}

	/** Creates the chat account (user name and password) on the chat service, off the main thread. */
	public static void regesterHx(Activity activity, final String user, final String pwd, final HdCallBack callBack) {
		// createAccountOnServer blocks, so it runs on the pool. Any exception reports fail, and
		// the outcome is posted back through mainHandler.
		pool.execute(new Runnable() {
			@Override
			public void run() {
				boolean ok;
				try {
					EMChatManager.getInstance().createAccountOnServer(user, pwd);
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
					ok = false;
				}
				final boolean success = ok;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							callBack.success(user);
						} else {
							callBack.fail();
						}
					}
				});
			}
		});
	}

	/** Android's share sheet with the entity's title, text and link. */
	public static void openShare(Activity activity, Context context, ShareEntity entity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
		// A null text leaves only the URL; otherwise text and URL are joined with one space, so
		// "Join us" plus a link gives "Join us " followed by the link.
		String text = entity.getText() == null ? "" : entity.getText() + " ";
		intent.putExtra(Intent.EXTRA_TEXT, text + entity.getUrl());
		// Uses the Activity to start the chooser, whose title is also the entity's title.
		activity.startActivity(Intent.createChooser(intent, entity.getTitle()));
	}

	public static void getPersonShareUrl(Context context, Handler handler, String uid) {
		// The three share-URL calls all answer with what code 1041 and differ only in the call
		// name and HdRqGetshare's first argument.
		request(context, handler, 1041, "getPersonShareUrl", params(new HdRqGetshare("person", uid)));
	}

	public static void getTalentShareUrl(Context context, Handler handler, String uid) {
		request(context, handler, 1041, "getTalentShareUrl", params(new HdRqGetshare("talent", uid)));
	}

	public static void getTaskShareUrl(Context context, Handler handler, String tid) {
		request(context, handler, 1041, "getTaskShareUrl", params(new HdRqGetshare("task", tid)));
	}

	// ---------------------------------------------------------------- wallet

	public static void bindAly(Context context, Handler handler, HdRqAccount account) {
		request(context, handler, 1009, "bindAly", params(account));
	}

	public static void getPaylistData(Context context, Handler handler, HdRqPayList rq) {
		request(context, handler, 1010, "getPaylistData", params(rq));
	}

	public static void getPaylistDataMore(Context context, Handler handler, HdRqPayList rq) {
		// The More variants send the same request type under their own what code, so a handler
		// tells a first load from a next page by msg.what.
		request(context, handler, 1047, "getPaylistDataMore", params(rq));
	}

	public static void setPayPwd(Context context, Handler handler, String pwd) {
		request(context, handler, 1011, "setPayPwd", params("pwd", pwd));
	}

	public static void cashOut(Context context, Handler handler, HdRqCashout cashout) {
		request(context, handler, 1012, "cashOut", params(cashout));
	}

	public static void payTask(Context context, Handler handler, HdRqPayout payout) {
		request(context, handler, 1014, "payTask", params(payout));
	}

	public static void payTaskTip(Context context, Handler handler, HdRqPayout payout) {
		// payTaskTip sends the same HdRqPayout as payTask, under its own what code and call name.
		request(context, handler, 1048, "payTaskTip", params(payout));
	}

	// ---------------------------------------------------------------- tasks

	public static void postTask(Context context, Handler handler, HdRqPostTaskNew task) {
		request(context, handler, 1013, "postTask", params(task));
	}

	public static void checkVersion(Context context, ResultListener listener) {
		// toResult reads this reply's data object as HdRpVersion instead of an HdBaseRpBean.
		request(context, listener, NetManager.CHECK_VERSION, "checkVersion", params());
	}

	public static void searchTasks(Context context, ResultListener listener, HdRqSerachTask rq) {
		request(context, listener, NetManager.SEARCH_TASK, "searchTasks", params(rq));
	}

	public static void searchTasksMore(Context context, ResultListener listener, HdRqSerachTask rq) {
		// The SEARCH_TASK_MORE tag makes toResult report an empty next page as errno 111.
		request(context, listener, NetManager.SEARCH_TASK_MORE, "searchTasksMore", params(rq));
	}

	public static void joinTask(Context context, ResultListener listener, String tid) {
		request(context, listener, NetManager.JOIN_TASK, "joinTask", params("tid", tid));
	}

	public static void likeTask(Context context, ResultListener listener, HdRqLikeTask rq) {
		request(context, listener, NetManager.LIKE_TASK, "likeTask", params(rq));
	}

	public static void joinTask(Context context, Handler handler, String tid) {
		// joinTask and likeTask exist in both styles. The Handler forms use what codes 1033 and
		// 1019 and hand back the raw ResponseVO text rather than a parsed BaseNet.
		request(context, handler, 1033, "joinTask", params("tid", tid));
	}

	public static void participateQuiz(Context context, Handler handler, String tid) {
		// This call uses what code 1033, the same code as the Handler form of joinTask.
		request(context, handler, 1033, "participateQuiz", params("tid", tid));
	}

	public static void likeTask(Context context, Handler handler, HdRqLikeTask rq) {
		request(context, handler, 1019, "likeTask", params(rq));
	}

	public static void getReceiveUsers(Context context, Handler handler, HdRqReceiveTaskUsers rq) {
		request(context, handler, 1016, "getReceiveUsers", params(rq));
	}

	public static void getRadarData(Context context, Handler handler, String tid) {
		request(context, handler, 1017, "getRadarData", params("tid", tid));
	}

	public static void getTaskReceives(Context context, Handler handler, String tid) {
		request(context, handler, 1018, "getTaskReceives", params("tid", tid));
	}

	public static void getMyPublishTask(Context context, Handler handler, HdRqMyPostTask rq) {
		request(context, handler, 1022, "getMyPublishTask", params(rq));
	}

	public static void getMyPublishTaskMore(Context context, Handler handler, HdRqMyPostTask rq) {
		request(context, handler, 1053, "getMyPublishTaskMore", params(rq));
	}

	public static void getMyJoinTask(Context context, Handler handler, HdRqMyJoinTasks rq) {
		request(context, handler, 1023, "getMyJoinTask", params(rq));
	}

	public static void getMyJoinTaskMore(Context context, Handler handler, HdRqMyJoinTasks rq) {
		request(context, handler, 1054, "getMyJoinTaskMore", params(rq));
	}

	public static void selectCompete(Context context, Handler handler, HdRqSelectCompete rq) {
		request(context, handler, 1024, "selectCompete", params(rq));
	}

	public static void confirmTask(Context context, Handler handler, String tid) {
		request(context, handler, 1025, "confirmTask", params("tid", tid));
	}

	public static void apprasiseTask(Context context, Handler handler, HdRqAppaise rq) {
		request(context, handler, 1027, "apprasiseTask", params(rq));
	}

	public static void deletTask(Context context, Handler handler, String tid) {
		request(context, handler, 1028, "deletTask", params("tid", tid));
	}

	public static void acceptAppointTask(Context context, Handler handler, HdRqAccept rq) {
		request(context, handler, 1030, "acceptAppointTask", params(rq));
	}

	public static void applyCancelTask(Context context, Handler handler, String tid) {
		request(context, handler, 1031, "applyCancelTask", params("tid", tid));
	}

	public static void agreeCancel(Context context, Handler handler, HdRqAgree rq) {
		request(context, handler, 1032, "agreeCancel", params(rq));
	}

	public static void queryAppraise(Context context, Handler handler, String tid) {
		request(context, handler, 1034, "queryAppraise", params("tid", tid));
	}

	public static void queryTaskDetail(Context context, Handler handler, HdRqTaskDetail rq) {
		request(context, handler, 1036, "queryTaskDetail", params(rq));
	}

	public static void getTaskMoney(Context context, Handler handler, String tid) {
		request(context, handler, 1050, "getTaskMoney", params("tid", tid));
	}

	// ---------------------------------------------------------------- talents

	public static void getSkills(Context context, Handler handler, String uid) {
		request(context, handler, 1029, "getSkills", params("uid", uid));
	}

	public static void searchTalents(Context context, Handler handler, HdRqSearchTalents rq) {
		request(context, handler, 1020, "searchTalents", params(rq));
	}

	public static void searchTalentsMore(Context context, Handler handler, HdRqSearchTalents rq) {
		request(context, handler, 1051, "searchTalentsMore", params(rq));
	}

	public static void suggestTalent(Context context, Handler handler, String keyword) {
		// keyword is sent as given. A null keyword is dropped by params(), leaving only the
		// session fields.
		request(context, handler, 1052, "suggestTalent", params("keyword", keyword));
	}
}
