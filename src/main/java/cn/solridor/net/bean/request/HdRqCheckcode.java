/*
 * Bundles mobile, rcode and ivtcode strings; the overloaded constructors fill two or all three at
 * once, and the setters change any of them later.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 登陆
 * 
 */
public class HdRqCheckcode implements Serializable {
	private String mobile;
	private String rcode;
	private String ivtcode;

	/**
	 * Declaring the argument constructors removes Java's implicit no-arg one, so this keeps empty
	 * construction possible, with all fields null.
	 */
	public HdRqCheckcode() {

	}

	/**
	 * Leaves ivtcode null; use the three-argument form or setIvtcode to supply it.
	 */
	public HdRqCheckcode(String mobile, String rcode) {
		this.mobile = mobile;
		this.rcode = rcode;
	}

	public HdRqCheckcode(String mobile, String rcode, String ivtcode) {
		this.mobile = mobile;
		this.rcode = rcode;
		this.ivtcode = ivtcode;
	}

	public String getIvtcode() {
		return ivtcode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRcode() {
		return rcode;
	}

	public void setIvtcode(String ivtcode) {
		this.ivtcode = ivtcode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRcode(String rcode) {
		this.rcode = rcode;
	}
}
