/*
 * Gathers seven search inputs, q, location, city, scrollId, sex, rows and start, as strings in a
 * mutable serializable bean.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 查询任务
 * 
 * 
 */
public class HdRqSerachTask implements Serializable {
	private String q;
	private String location;
	private String city;
	private String scrollId;
	private String sex;
	/**
	 * rows and start are text rather than ints: setting rows to "20" and start to "40" stores
	 * those exact strings, and nothing here parses them or checks that they are numeric or
	 * non-negative.
	 */
	private String rows;
	private String start;

	public String getCity() {
		return city;
	}

	public String getLocation() {
		return location;
	}

	public String getQ() {
		return q;
	}

	public String getRows() {
		return rows;
	}

	public String getScrollId() {
		return scrollId;
	}

	public String getSex() {
		return sex;
	}

	public String getStart() {
		return start;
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

	public void setRows(String rows) {
		this.rows = rows;
	}

	public void setScrollId(String scrollId) {
		this.scrollId = scrollId;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStart(String start) {
		this.start = start;
	}

}
