/*
 * Groups owner, scrollId and tid Strings with a list of HdRpReceiveTaskUser partners;
 * HdRpReceiveTaskUseres wraps it.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpReceiveTaskUsers implements Serializable {
	private static final long serialVersionUID = 4142538062542060177L;

	private String owner;
	/**
	 * Passed through as received; this class never reads or changes it, and HdRpSearchTalents and
	 * HdRpSearchTasks carry a field of the same name.
	 */
	private String scrollId;
	private String tid;
	private List<HdRpReceiveTaskUser> partners;

	public String getOwner() {
		return owner;
	}

	public List<HdRpReceiveTaskUser> getPartners() {
		return partners;
	}

	public String getScrollId() {
		return scrollId;
	}

	public String getTid() {
		return tid;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setPartners(List<HdRpReceiveTaskUser> partners) {
		this.partners = partners;
	}

	public void setScrollId(String scrollId) {
		this.scrollId = scrollId;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
