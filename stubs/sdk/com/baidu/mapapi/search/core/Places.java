/*
 * Part of the Baidu map SDK stand-in (no such class in the SDK): the small list of places the
 * stand-in POI search and geocoder answer from.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Places {
	private static final String[][] PLACES = {
			// name, address, city, latitude, longitude, phone
			{ "天安门", "北京市东城区东长安街", "北京市", "39.915119", "116.403963", "" },
			{ "王府井百货大楼", "北京市东城区王府井大街255号", "北京市", "39.914721", "116.417438", "010-65126677" },
			{ "北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "39.910126", "116.433637", "" },
			{ "国家图书馆", "北京市海淀区中关村南大街33号", "北京市", "39.949281", "116.331962", "010-88545426" },
			{ "中关村大厦", "北京市海淀区中关村大街27号", "北京市", "39.989681", "116.323402", "" },
			{ "北京大学", "北京市海淀区颐和园路5号", "北京市", "39.998877", "116.316833", "010-62752114" },
			{ "国贸大厦", "北京市朝阳区建国门外大街1号", "北京市", "39.915176", "116.465405", "" },
			{ "三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", "39.940487", "116.461323", "" },
			{ "北京西站", "北京市丰台区莲花池东路118号", "北京市", "39.901769", "116.328354", "" },
			{ "外滩", "上海市黄浦区中山东一路", "上海市", "31.245105", "121.497896", "" },
			{ "人民广场", "上海市黄浦区人民大道", "上海市", "31.237963", "121.481514", "" },
			{ "上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "31.200896", "121.326985", "" },
			{ "天河城", "广州市天河区天河路208号", "广州市", "23.138364", "113.331683", "" },
	};

	private static PoiInfo info(int index) {
		String[] place = PLACES[index];
		PoiInfo info = new PoiInfo();
		info.name = place[0];
		info.address = place[1];
		info.city = place[2];
		info.location = new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
		info.phoneNum = place[5];
		info.postCode = "";
		info.uid = "stub" + index;
		return info;
	}

	/** Places of the city whose name or address holds the keyword. */
	public static List<PoiInfo> search(String city, String keyword) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (int i = 0; i < PLACES.length; i++) {
			String placeCity = PLACES[i][2];
			boolean inCity = city == null || placeCity.contains(city) || city.contains(placeCity.replace("市", ""));
			if (inCity && keyword != null && (PLACES[i][0].contains(keyword) || PLACES[i][1].contains(keyword))) {
				found.add(info(i));
			}
		}
		return found;
	}

	/** All places, nearest to the point first. */
	public static List<PoiInfo> nearest(final LatLng point) {
		List<PoiInfo> all = new ArrayList<PoiInfo>();
		for (int i = 0; i < PLACES.length; i++) {
			all.add(info(i));
		}
		Collections.sort(all, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distance(point, a.location), distance(point, b.location));
			}
		});
		return all;
	}

	/** Distance in metres. */
	public static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
