/*
 * Extends HdRpBasic with one HdRpCheckWeixin, read and replaced through getData and setData.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpCheckWeixines extends HdRpBasic implements Serializable {
	
	private HdRpCheckWeixin data;

	public HdRpCheckWeixin getData() {
		return data;
	}

	public void setData(HdRpCheckWeixin data) {
		this.data = data;
	}

}
