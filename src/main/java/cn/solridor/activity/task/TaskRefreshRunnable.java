/*
 * Polls the task's radar data and receivers on a timer. run blocks its own thread, ticking once a
 * second, and hands each pair of requests to the activity's backgroundHandler; results go to
 * activity.handler. A changed pollInterval is read on the next tick.
 */
package cn.solridor.activity.task;

import cn.solridor.net.HdNetManager;

/**
 * 每隔pollInterval秒刷新附近的人和接单人数；pollInterval为0或页面关闭时停止
 */
public class TaskRefreshRunnable implements Runnable {
	final PushTaskMapActivity activity;

	public TaskRefreshRunnable(PushTaskMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int waited = 0;
		while (activity.pollInterval > 0 && !activity.isFinishing()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			if (++waited >= activity.pollInterval) {
				waited = 0;
				activity.backgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked again because the page may close, or polling may stop, between
						// posting and running.
						if (activity.pollInterval > 0 && !activity.isFinishing()) {
							HdNetManager.getRadarData(activity.context, activity.handler, activity.taskId);
							HdNetManager.getTaskReceives(activity.context, activity.handler, activity.taskId);
						}
					}
				});
			}
		}
	}
}
