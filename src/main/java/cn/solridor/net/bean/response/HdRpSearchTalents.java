/*
 * Pairs a list of HdRpSearchTalent items with a scrollId String, matching HdRpSearchTasks in
 * shape; HdRpSearchTalentses wraps it in a response.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpSearchTalents implements Serializable {
	private static final long serialVersionUID = 4182538062542060177L;

	private String scrollId;
	private List<HdRpSearchTalent> items;

	public List<HdRpSearchTalent> getItems() {
		return items;
	}

	public String getScrollId() {
		return scrollId;
	}

	public void setItems(List<HdRpSearchTalent> items) {
		this.items = items;
	}

	public void setScrollId(String scrollId) {
		this.scrollId = scrollId;
	}

}
