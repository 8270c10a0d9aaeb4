/*
 * Answers the install check from the boolean resource weixin_installed rather than by asking the
 * package manager, so the result is fixed by the build's resources.
 */
package cn.solridor.utils.share;

import android.content.Context;

import cn.solridor.R;

/**
 * 友盟分享/第三方登录相关
 */
public class UmengUtil {

	/**
	 * 是否安装了微信客户端(设置项 weixin_installed)
	 */
	public static boolean isWXInstall(Context context) {
		return context.getResources().getBoolean(R.bool.weixin_installed);
	}
}
