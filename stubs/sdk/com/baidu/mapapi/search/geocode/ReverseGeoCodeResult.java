/*
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address of a point and the places
 * near it.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

	public static class AddressComponent {
		public String city;
	}

	private final LatLng location;
	private final String address;
	private final AddressComponent addressDetail = new AddressComponent();
	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(LatLng location, String address, String city, List<PoiInfo> poiList) {
		this.location = location;
		this.address = address;
		this.addressDetail.city = city;
		this.poiList = poiList;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
