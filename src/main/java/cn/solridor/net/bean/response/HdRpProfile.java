/*
 * Extends HdRpBasic with one HdRpProfilePerson, the nested profile, stored in data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpProfile extends HdRpBasic implements Serializable {

	private HdRpProfilePerson data;

	public HdRpProfilePerson getData() {
		return data;
	}

	public void setData(HdRpProfilePerson data) {
		this.data = data;
	}

}
