/*
 * Pairs a list of HdRpTask items with a total String, in the same shape as HdRpJoinTasks;
 * HdRpPostTaskes wraps it.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpPostTasks implements Serializable {
	private static final long serialVersionUID = 4162538062542060177L;

	private List<HdRpTask> items;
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
