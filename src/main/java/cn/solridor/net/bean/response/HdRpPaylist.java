/*
 * Plain serializable record of one money movement, with every field held as a string and exposed
 * through getters and setters.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * One money record: type 1 income, 2 expense, 31/32 withdrawal, 41 refund; credit in fen.
 */
public class HdRpPaylist implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	/**
	 * Integer string in fen; HdUtils.transFen2Yuan shows 1250 as 12.5 and shows 0 for text it
	 * cannot parse.
	 */
	private String credit;
	private String date;
	private String title;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
