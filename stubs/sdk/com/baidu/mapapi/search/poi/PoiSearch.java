/*
 * Stand-in for the Baidu map SDK's PoiSearch: searches the small list of places in
 * search.core.Places (keyword in name or address, within the city) and answers the listener on
 * the main looper, as the network search would.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.List;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> found = Places.search(option.city, option.keyword);
		int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
		int to = Math.min(found.size(), from + option.pageCapacity);
		final PoiResult result = new PoiResult(found.subList(from, to));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}
