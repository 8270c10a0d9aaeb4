/*
 * Extends HdRpBasic with an HdRpGetCode payload, plus fails and message Strings of its own beside
 * it.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpGetCodes extends HdRpBasic implements Serializable {
	private static final long serialVersionUID = 4042538062542060177L;

	private HdRpGetCode data;
	/**
	 * Kept as a String; nothing here checks or converts its value.
	 */
	private String fails;
	private String message;

	public HdRpGetCode getData() {
		return data;
	}

	public String getFails() {
		return fails;
	}

	public String getMessage() {
		return message;
	}

	public void setData(HdRpGetCode data) {
		this.data = data;
	}

	public void setFails(String fails) {
		this.fails = fails;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
