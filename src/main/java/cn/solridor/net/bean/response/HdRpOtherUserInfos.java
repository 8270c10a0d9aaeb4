package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * Envelope whose data is a single HdrpOtherUserinfo object.
 */
public class HdRpOtherUserInfos extends HdRpBasic implements Serializable {

	private HdrpOtherUserinfo data;

	public HdrpOtherUserinfo getData() {
		return data;
	}

	public void setData(HdrpOtherUserinfo data) {
		this.data = data;
	}

}
