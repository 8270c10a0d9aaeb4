/*
 * Extends HdRpBasic and nests an HdRpPaylists, itself an HdRpBasic, as its data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpPaylistsVO extends HdRpBasic implements Serializable {

	private HdRpPaylists data;

	public HdRpPaylists getData() {
		return data;
	}

	public void setData(HdRpPaylists data) {
		this.data = data;
	}

}
