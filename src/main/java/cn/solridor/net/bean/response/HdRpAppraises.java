/*
 * Adds an HdRpApprais payload, under the name data, to what HdRpBasic already carries.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpAppraises extends HdRpBasic implements Serializable {

	private HdRpApprais data;

	public HdRpApprais getData() {
		return data;
	}

	public void setData(HdRpApprais data) {
		this.data = data;
	}

}
