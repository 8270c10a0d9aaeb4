/*
 * Paging request for getPaylistData and getPaylistDataMore. The two-argument constructor takes
 * start first and rows second, for example new HdRqPayList("0", "20").
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqPayList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String start;
	private String rows;

	public HdRqPayList() {
	}

	public HdRqPayList(String start, String rows) {
		this.start = start;
		this.rows = rows;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}
}
