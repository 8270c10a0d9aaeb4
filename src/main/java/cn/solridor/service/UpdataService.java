/*
 * Downloads an APK through the system DownloadManager when started with an apkUrl extra, saving it
 * as hdhd.apk in the app's external Downloads folder. It also registers a DownloadCompleteReceiver
 * for download-complete broadcasts. The receiver is kept in a field so that a later start or
 * onDestroy can unregister it, which leaves at most one registered at a time.
 */
package cn.solridor.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

public class UpdataService extends Service {
    DownloadManager downloadManager;
    DownloadCompleteReceiver downloadReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed passes no intent: nothing to download
        if (intent != null) {
            // Precondition: the starting intent carries the download address as an apkUrl String
            // extra.
            String apkUrl = intent.getExtras().getString("apkUrl");
            startDownload(apkUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String downloadUrl) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // A second start replaces the receiver of the first, so one install is offered
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = new DownloadCompleteReceiver(this);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // 允许在Wi-Fi和移动网络下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        // 设定下载时Notification显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 显示在下载页面
        request.setVisibleInDownloadsUi(true);
        // Every download uses the same file name, hdhd.apk, in the app-specific external Downloads
        // directory.
        request.setDestinationInExternalFilesDir(UpdataService.this, Environment.DIRECTORY_DOWNLOADS, "hdhd.apk");

        downloadManager.enqueue(request);
        // 注册广播接收者，监听下载状态
        registerReceiver(downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the receiver registered in startDownload from outliving the
        // service.
        if (downloadReceiver!=null){
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }
}
