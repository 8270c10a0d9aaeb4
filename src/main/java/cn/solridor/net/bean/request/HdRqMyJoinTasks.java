/*
 * Paging request for getMyJoinTask and getMyJoinTaskMore: uid, rows and start, all kept as text
 * and sent as form fields of the same names.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqMyJoinTasks implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uid;
	private String rows;
	private String start;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}
}
