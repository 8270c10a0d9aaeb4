/*
 * Extends HdRpBasic with one HdRpSearchTalents, a list of talents with its scrollId, held in data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpSearchTalentses extends HdRpBasic implements Serializable {

	private HdRpSearchTalents data;

	public HdRpSearchTalents getData() {
		return data;
	}

	public void setData(HdRpSearchTalents data) {
		this.data = data;
	}

}
