/*
 * Pairs a list of HdRpTask items with a scrollId String, the shape HdRpSearchTalents shares;
 * HdRpSearchTaskOuts carries it as data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpSearchTasks implements Serializable {
	private static final long serialVersionUID = 4222538062542060177L;

	private List<HdRpTask> items;
	private String scrollId;

	public List<HdRpTask> getItems() {
		return items;
	}

	public String getScrollId() {
		return scrollId;
	}

	public void setItems(List<HdRpTask> items) {
		this.items = items;
	}

	public void setScrollId(String scrollId) {
		this.scrollId = scrollId;
	}

}
