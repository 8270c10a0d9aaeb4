/*
 * Pairs a list of HdRpTask items with a total String; its shape matches HdRpPostTasks field for
 * field.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpJoinTasks implements Serializable {
	private static final long serialVersionUID = 4062538062542060177L;

	private List<HdRpTask> items;
	/**
	 * Stored as a String, so it needs parsing before any use as a number.
	 */
	private String total;

	public List<HdRpTask> getItems() {
		return items;
	}

	public String getTotal() {
		return total;
	}

	public void setItems(List<HdRpTask> items) {
		this.items = items;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
