/*
 * Serializable bean that holds one skill entry as nine plain strings and does no parsing or
 * validation, so callers convert values themselves; being Serializable, an instance can travel in
 * an Intent extra or a Bundle.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * One skill of a talent; amount in fen.
 */
public class HdRpSkill implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String uid;
	private String title;
	private String desc;
	private String speciality;
	/**
	 * Kept as a fen string; HdUtils.setTalentMoney shows 5000 as 50元起, and text that is not a
	 * number shows as 0元起.
	 */
	private String amount;
	private String callers;
	private String imageUrl;
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSpeciality() {
		return speciality;
	}

	public void setSpeciality(String speciality) {
		this.speciality = speciality;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCallers() {
		return callers;
	}

	public void setCallers(String callers) {
		this.callers = callers;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
