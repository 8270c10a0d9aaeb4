/*
 * Extends HdRpBasic with one HdRpReceiveTaskUsers, holding owner, tid, scrollId and a partner
 * list, stored in data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpReceiveTaskUseres extends HdRpBasic implements Serializable {

	private HdRpReceiveTaskUsers data;

	public HdRpReceiveTaskUsers getData() {
		return data;
	}

	public void setData(HdRpReceiveTaskUsers data) {
		this.data = data;
	}

}
