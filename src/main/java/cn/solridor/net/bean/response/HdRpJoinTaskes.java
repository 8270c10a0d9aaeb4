/*
 * Extends HdRpBasic with one HdRpJoinTasks payload held in data, with plain accessors.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpJoinTaskes extends HdRpBasic implements Serializable {

	private HdRpJoinTasks data;

	public HdRpJoinTasks getData() {
		return data;
	}

	public void setData(HdRpJoinTasks data) {
		this.data = data;
	}

}
