/*
 * Extends HdRqBasic, from the request package, and adds a data list of HdRpRadar entries.
 */
package cn.solridor.net.bean.response;

import cn.solridor.net.bean.request.HdRqBasic;

import java.io.Serializable;
import java.util.List;

public class HdRpRadars extends HdRqBasic implements Serializable {
	private List<HdRpRadar> data;

	public List<HdRpRadar> getData() {
		return data;
	}

	public void setData(List<HdRpRadar> data) {
		this.data = data;
	}
}
