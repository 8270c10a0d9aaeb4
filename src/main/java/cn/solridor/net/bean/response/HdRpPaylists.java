/*
 * Extends HdRpBasic with a list of HdRpPaylist entries plus rows, start and total, all three kept
 * as Strings.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpPaylists extends HdRpBasic implements Serializable {
	private static final long serialVersionUID = 4082538062542060177L;

	private List<HdRpPaylist> list;
	/**
	 * rows, start and total are set independently of list, so nothing in this class keeps them
	 * consistent with the list's size.
	 */
	private String rows;
	private String start;
	private String total;

	public List<HdRpPaylist> getList() {
		return list;
	}

	public String getRows() {
		return rows;
	}

	public String getStart() {
		return start;
	}

	public String getTotal() {
		return total;
	}

	public void setList(List<HdRpPaylist> list) {
		this.list = list;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
