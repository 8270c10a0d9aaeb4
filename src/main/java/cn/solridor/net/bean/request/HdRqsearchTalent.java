/*
 * Holds q, location, city and sid strings as a serializable bean; it has the same shape as
 * HdRqSearchTalents except that sid takes the place of scrollId, so the two are not
 * interchangeable.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 搜素人才参数
 * 
 */
public class HdRqsearchTalent implements Serializable {
	private String q;
	private String location;
	private String city;
	private String sid;

	public String getCity() {
		return city;
	}

	public String getLocation() {
		return location;
	}

	public String getQ() {
		return q;
	}

	public String getSid() {
		return sid;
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

	public void setSid(String sid) {
		this.sid = sid;
	}

}
