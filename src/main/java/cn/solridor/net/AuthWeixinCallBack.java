/*
 * Receives the result of HdNetManager.authWeixin, which delivers success on the main thread with
 * the built profile.
 */
package cn.solridor.net;

import cn.solridor.model.WeixinModel;

public interface AuthWeixinCallBack {
	void success(WeixinModel weixinModel);

	void fail(String content);
}
