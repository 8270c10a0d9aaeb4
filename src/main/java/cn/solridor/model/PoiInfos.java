/*
 * Holds one point of interest from a map search in serializable form, copying the fields of the
 * map library's PoiInfo into plain properties with getters and setters. Location is kept twice, as
 * a LatLng and as separate latitude and longitude strings, and nothing here keeps the two in step.
 */
package cn.solridor.model;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;

/**
 * Fields are package-private, so classes in cn.solridor.model can read and write them without the
 * accessors.
 */
public class PoiInfos implements Serializable {

	/**
	 * 地标信息类，用于搜索获取POI后的展示
	 */

	private static final long serialVersionUID = -4696092045184258748L;

	// POI地址
	String address;

	// POI所在城市名
	String city;

	// POI名称
	String name;

	// POI电话号码
	String phoneNum;

	// POI邮政编码
	String postCode;

	// POI Uid
	String uid;

	// POI 经纬度
	LatLng location;

	// POI 类别（餐饮、医院等）
	PoiInfo.POITYPE type;

	// POI 纬度
	String latitude;
	// POI 经度
	String longitude;
	// POI 是否是全景
	boolean isPano;

	// POI 是否有餐饮详细信息
	boolean hasCaterDetails;

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	/**
	 * latitude and longitude are strings held apart from location; setting either does not update
	 * the LatLng, nor the reverse.
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * Java serialization writes location and type along with the strings, so both must be
	 * serializable types for writing this object to succeed.
	 */
	public LatLng getLocation() {
		return location;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getPostCode() {
		return postCode;
	}

	public PoiInfo.POITYPE getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public boolean isHasCaterDetails() {
		return hasCaterDetails;
	}

	/**
	 * The field is isPano but the accessors are isPano and setPano, so the bean property name is
	 * pano.
	 */
	public boolean isPano() {
		return isPano;
	}

	public void setAddress(final String address) {
		this.address = address;
	}

	public void setCity(final String city) {
		this.city = city;
	}

	public void setHasCaterDetails(final boolean hasCaterDetails) {
		this.hasCaterDetails = hasCaterDetails;
	}

	public void setLatitude(final String latitude) {
		this.latitude = latitude;
	}

	public void setLocation(final LatLng location) {
		this.location = location;
	}

	public void setLongitude(final String longitude) {
		this.longitude = longitude;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setPano(final boolean isPano) {
		this.isPano = isPano;
	}

	public void setPhoneNum(final String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPostCode(final String postCode) {
		this.postCode = postCode;
	}

	public void setType(final PoiInfo.POITYPE type) {
		this.type = type;
	}

	public void setUid(final String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		// Leaves latitude and longitude out of the text; location and type are shown through their
		// own toString.
		return "PoiInfos [address=" + address + ", city=" + city + ", name="
				+ name + ", phoneNum=" + phoneNum + ", postCode=" + postCode
				+ ", uid=" + uid + ", location=" + location + ", type=" + type
				+ ", isPano=" + isPano + ", hasCaterDetails=" + hasCaterDetails
				+ "]";
	}

}
