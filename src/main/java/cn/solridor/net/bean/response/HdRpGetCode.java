/*
 * Holds a state and an hxbinding String, the same pair HdRpCheckWeixin has without its mobile.
 * HdRpGetCodes wraps one as its data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpGetCode implements Serializable {
	private static final long serialVersionUID = 4032538062542060177L;
	
	private String state;
	private String hxbinding;

	public String getHxbinding() {
		return hxbinding;
	}

	public String getState() {
		return state;
	}

	public void setHxbinding(String hxbinding) {
		this.hxbinding = hxbinding;
	}

	public void setState(String state) {
		this.state = state;
	}

}
