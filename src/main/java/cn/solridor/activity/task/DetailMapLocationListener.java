/*
 * Passes location fixes on to DetailMapActivity. For each non-null fix, it first dismisses the
 * activity's progress dialog. It then stores the fix in activity.currentLocation and calls
 * locateCurrent(), but only when no fix was stored before or the latitude or longitude differs
 * from the stored one. Repeated identical fixes change nothing.
 */
package cn.solridor.activity.task;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听
 */
public class DetailMapLocationListener implements BDLocationListener {
	final DetailMapActivity activity;

	public DetailMapLocationListener(DetailMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			if (activity.currentLocation == null) {
				activity.currentLocation = location;
				activity.locateCurrent();
			} else if (activity.currentLocation.getLatitude() != location
					.getLatitude()
					|| activity.currentLocation.getLongitude() != location
							.getLongitude()) {
				activity.currentLocation = location;
				activity.locateCurrent();
			}
		}
	}

	/**
	 * Left empty, so POI results are ignored.
	 */
	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
