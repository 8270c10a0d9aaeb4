/*
 * Wraps one ResultListener-style request. The tag and params are fixed at construction, and
 * HdNetManager sets success, errorType and result on the main thread before passing it to
 * onResult.
 */
package cn.solridor.net;

import java.util.Map;

/**
 * One ResultListener-style request and its result: success false = the request failed; errorType tells
 * whether the reply was read; result is the parsed reply; tag is the NetManager code of the call.
 */
public class BaseNet {
	private boolean success;
	private int errorType;
	private Object result;
	private String tag;
	/**
	 * This is the same map that was sent, so besides the call's own fields it also holds the
	 * sessionId and token entries request() adds.
	 */
	private Map<String, String> query;

	public BaseNet(String tag, Map<String, String> query) {
		this.tag = tag;
		this.query = query;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getErrorType() {
		return errorType;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public String getTag() {
		return tag;
	}

	public Map<String, String> getQuery() {
		return query;
	}
}
