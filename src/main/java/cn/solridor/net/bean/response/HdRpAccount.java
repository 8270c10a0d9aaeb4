/*
 * Holds one account entry of a profile response as five String fields with plain getters and
 * setters. HdRpPersonAccountInfo keeps a list of these in its accountlist field.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpAccount implements Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it makes copies serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4012538062542060177L;
	
	private String accountno;
	private String type;
	private String pid;
	private String realname;
	private String identify;

	public String getAccountno() {
		return accountno;
	}
	
	public String getIdentify() {
		return identify;
	}

	public String getPid() {
		return pid;
	}

	public String getRealname() {
		return realname;
	}

	public String getType() {
		return type;
	}

	public void setAccountno(String accountno) {
		this.accountno = accountno;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setType(String type) {
		this.type = type;
	}


}
