/*
 * Pairs a total, kept as a String, with a list of HdRpAppraise entries, and HdRpAppraises carries
 * one of these as its data field.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpApprais implements Serializable {

	private String total;
	private List<HdRpAppraise> comments;

	public List<HdRpAppraise> getComments() {
		return comments;
	}

	public String getTotal() {
		return total;
	}

	public void setComments(List<HdRpAppraise> comments) {
		this.comments = comments;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
