/*
 * Stores every non-null fix in PushTaskMapActivity's static lastLocation, so the value outlives
 * any one activity instance; null fixes and POI callbacks change nothing.
 */
package cn.solridor.activity.task;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 雷达页的定位监听：保存最近一次定位
 */
public class PushMapLocationListener implements BDLocationListener {
	final PushTaskMapActivity activity;

	public PushMapLocationListener(PushTaskMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			PushTaskMapActivity.lastLocation = location;
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
