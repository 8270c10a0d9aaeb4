/*
 * Extends HdRpBasic with one HdRpSearchTasks, HdRpTask items plus a scrollId, held in data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpSearchTaskOuts extends HdRpBasic implements Serializable {
	private HdRpSearchTasks data;

	public HdRpSearchTasks getData() {
		return data;
	}

	public void setData(HdRpSearchTasks data) {
		this.data = data;
	}
}
