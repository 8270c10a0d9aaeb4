/*
 * All uploads share one lazily built UploadManager. upload derives a unique storage key and starts
 * an asynchronous put, and the completion callback turns the outcome into a Handler message, so
 * results arrive on the Handler's thread.
 */
package cn.solridor.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.UUID;

import cn.solridor.R;
import cn.solridor.application.MyApp;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * Uploads a picture or a voice file to the Qiniu upload host (the qiniu_up_host setting) with the token
 * the server gave, and reports to the caller's Handler: 1060/1062 with the file's URL, 1061/1063 on failure.
 */
public class LxQiniuUploadUtils {

	static UploadManager uploadManager;

	/**
	 * Synchronized so that concurrent first uploads build only one manager; the host from
	 * resources is the single fixed zone, reached over plain HTTP.
	 */
	static synchronized UploadManager getUploadManager() {
		if (uploadManager == null) {
			String host = MyApp.instance.getString(R.string.qiniu_up_host);
			Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build();
			uploadManager = new UploadManager(config);
		}
		return uploadManager;
	}

	public static void uploadPic(String prefix, String localPath, String token, Handler handler) {
		upload(prefix, localPath, token, handler, 1060, 1061);
	}

	public static void uploadAudio(String prefix, String localPath, String token, Handler handler) {
		upload(prefix, localPath, token, handler, 1062, 1063);
	}

	static void upload(String prefix, String localPath, String token, final Handler handler, final int okWhat, final int failWhat) {
		String name = new File(localPath).getName();
		int dot = name.lastIndexOf('.');
		// The key is the prefix, a slash, a dash-free UUID and the file's extension, so photo.jpg
		// under avatar becomes avatar/ plus 32 hex characters plus .jpg; names such as .hidden or
		// README get no extension.
		String key = prefix + "/" + UUID.randomUUID().toString().replace("-", "") + (dot > 0 ? name.substring(dot) : "");
		final String baseUrl = MyApp.instance.getString(R.string.server_url) + "file/";
		getUploadManager().put(localPath, key, token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				if (info.isOK()) {
					// The URL is the server_url resource plus file/ plus the key, not the upload
					// host, and it travels as the message's obj.
					handler.sendMessage(Message.obtain(handler, okWhat, baseUrl + key));
				} else {
					handler.sendMessage(Message.obtain(handler, failWhat, info.toString()));
				}
			}
		}, null);
	}
}
