package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * Count of people who can receive the task.
 */
public class HdRpReceiveProviders extends HdRpBasic implements Serializable {
	private static final long serialVersionUID = 1L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
