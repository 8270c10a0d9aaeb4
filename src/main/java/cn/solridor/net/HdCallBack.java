/*
 * Callback for regesterHx: success gets the user name back, fail carries no details, and both run
 * on the main thread.
 */
package cn.solridor.net;

public interface HdCallBack {
	void success(String result);

	void fail();
}
