/*
 * Extends HdRpBasic with an HdRpPostTasks payload, a list of HdRpTask items with a total, kept in
 * data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpPostTaskes extends HdRpBasic implements Serializable {
	private static final long serialVersionUID = 4122538062542060177L;

	private HdRpPostTasks data;

	public HdRpPostTasks getData() {
		return data;
	}

	public void setData(HdRpPostTasks data) {
		this.data = data;
	}

}
