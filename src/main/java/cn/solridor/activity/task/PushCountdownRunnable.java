/*
 * Runs off the UI thread, sleeping one second per step while it counts
 * PushTaskMapActivity.scanSeconds down. The final write to pollInterval is posted to mainHandler
 * so it happens on that handler's thread. An interrupt returns at once and skips that post.
 */
package cn.solridor.activity.task;

/**
 * 雷达扫描倒计时：scanSeconds秒（与雷达的3分钟扫描一致）逐秒减到0，
 * 扫描结束后停止刷新接单情况；back()把scanSeconds置0即停止
 */
public class PushCountdownRunnable implements Runnable {
	final PushTaskMapActivity activity;

	public PushCountdownRunnable(PushTaskMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.scanSeconds > 0 && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			activity.scanSeconds--;
		}
		activity.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.pollInterval = 0;
			}
		});
	}
}
