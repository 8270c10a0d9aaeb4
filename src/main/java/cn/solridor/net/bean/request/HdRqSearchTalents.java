/*
 * Holds the search inputs city, q, location and scrollId as strings; all start null and are stored
 * unchanged.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 搜索人才请求参数
 * 
 */
public class HdRqSearchTalents implements Serializable {
	private String city;
	private String q;
	private String location;
	/**
	 * Stored and returned unchanged; this class gives it no default and attaches no behaviour to
	 * whether it is null.
	 */
	private String scrollId;

	public String getCity() {
		return city;
	}

	public String getLocation() {
		return location;
	}

	public String getQ() {
		return q;
	}

	public String getScrollId() {
		return scrollId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public void setScrollId(String scrollId) {
		this.scrollId = scrollId;
	}
}
