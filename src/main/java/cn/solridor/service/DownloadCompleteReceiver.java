/*
 * Reacts to a finished download: it opens the file reported by UpdataService's DownloadManager in
 * the package installer, then stops that service.
 */
package cn.solridor.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载完成: hands the apk UpdataService downloaded to the package installer, then ends the service.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

	final UpdataService service;

	public DownloadCompleteReceiver(UpdataService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		Uri apk = service.downloadManager.getUriForDownloadedFile(id);
		if (apk != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(apk, "application/vnd.android.package-archive");
			// NEW_TASK lets a non-activity context start the installer, and the read grant lets
			// the installer open the content Uri.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(install);
		}
		// Also reached when apk is null, so the service ends whether or not a file was found.
		service.stopSelf();
	}
}
