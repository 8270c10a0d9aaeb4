package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * Payment reply: the charge text, empty when the balance paid.
 */
public class HdRpPay extends HdRpBasic implements Serializable {
	private static final long serialVersionUID = 1L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
