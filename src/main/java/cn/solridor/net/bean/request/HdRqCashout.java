/*
 * Groups total, accountto, pwd and sign as plain strings for one request; total is text rather
 * than a number, so any formatting or rounding must happen before setTotal is called.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 提现
 * 
 */
public class HdRqCashout implements Serializable {
	private String total;
	private String accountto;
	private String pwd;
	private String sign;

	public String getAccountto() {
		return accountto;
	}

	public String getPwd() {
		return pwd;
	}

	public String getSign() {
		return sign;
	}

	public String getTotal() {
		return total;
	}

	public void setAccountto(String accountto) {
		this.accountto = accountto;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
