/*
 * Stand-in for the Baidu map SDK's GeoCoder: a reverse lookup answers, on the main looper, with
 * the city and address of the nearest place in search.core.Places and the places of that city
 * within 5 km, nearest first.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		List<PoiInfo> places = Places.nearest(option.location);
		PoiInfo nearest = places.get(0);
		List<PoiInfo> near = new ArrayList<PoiInfo>();
		for (PoiInfo place : places) {
			if (place.city.equals(nearest.city) && Places.distance(option.location, place.location) <= 5000) {
				near.add(place);
			}
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, nearest.address,
				nearest.city, near);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
