/*
 * Receives location fixes from the location SDK and records each usable fix in shared preferences.
 * It also copies the fix's coordinates onto the TaskFragment it was built with. The fragment's
 * gpsFirst and cityFirst fields are the only shared state: gpsFirst limits the city switch to one
 * usable fix per fragment instance, and cityFirst decides whether that switch runs. Any exception
 * inside the callback is printed and dropped, so a failed fix never reaches the caller.
 */
package cn.solridor.activity.task;

import android.content.Context;
import android.text.TextUtils;

import cn.solridor.utils.HdUtils;
import cn.solridor.utils.SPUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 任务页定位监听: stores each fix under the hd_*_gps keys (the located city CityListActivity offers,
 * the address PostTaskAcitivty starts from). On the first fix, while no city was picked by hand, the
 * located city becomes the task tab's city and the list reloads for it.
 */
public class TaskFragmentLocationListener implements BDLocationListener {

	final TaskFragment fragment;

	public TaskFragmentLocationListener(TaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		try {
			// A fix without a city is dropped entirely. Nothing is stored and gpsFirst stays set,
			// so the first later fix that does carry a city still triggers the switch.
			if (location == null || TextUtils.isEmpty(location.getCity())) {
				return;
			}
			Context context = fragment.activity;
			// "北京市" becomes "北京", as in PersonLocationListener
			String city = location.getCity().substring(0, location.getCity().length() - 1);
			fragment.latitude = location.getLatitude();
			fragment.longitude = location.getLongitude();
			SPUtils.putString(context, "hd_city_gps", city);
			SPUtils.putString(context, "hd_latitude_gps", fragment.latitude + "");
			SPUtils.putString(context, "hd_longitude_gps", fragment.longitude + "");
			// Falls back to the trimmed city when the fix has no street address, so the stored
			// address is never empty.
			SPUtils.putString(context, "hd_address_gps", TextUtils.isEmpty(location.getAddrStr()) ? city : location.getAddrStr());
			if (fragment.gpsFirst) {
				fragment.gpsFirst = false;
				SPUtils.putBoolean(context, "hd_gps_is_first", false);
				if (fragment.cityFirst) {
					fragment.city = city;
					HdUtils.saveLocations(context, city, fragment.latitude, fragment.longitude);
					fragment.cityText.setText(city);
					fragment.searchTasks("", false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
