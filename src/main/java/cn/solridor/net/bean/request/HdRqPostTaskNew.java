/*
 * Collects ten string fields for one request, from target and skillid through location, address,
 * audioUrl, amount and tid, in a mutable serializable bean. Nothing is parsed or validated: each
 * setter stores its argument and each getter returns it, so fields never set stay null.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 发布任务(填写详细信息)
 * 
 */
public class HdRqPostTaskNew implements Serializable {
	private String target;
	private String skillid;
	private String desc;
	/**
	 * A single string, not a list; several values must be combined into this one string by the
	 * caller.
	 */
	private String images;
	private String city;
	private String location;
	private String address;
	private String audioUrl;// 语音相关
	/**
	 * Kept as text, so a value like "100.00" is returned exactly as written; no rounding or
	 * numeric check happens here.
	 */
	private String amount;// 总赏金
	private String tid;// 任务id

	public String getAddress() {
		return address;
	}

	public String getAmount() {
		return amount;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getCity() {
		return city;
	}

	public String getDesc() {
		return desc;
	}

	public String getImages() {
		return images;
	}

	public String getLocation() {
		return location;
	}

	public String getSkillid() {
		return skillid;
	}

	public String getTarget() {
		return target;
	}

	public String getTid() {
		return tid;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSkillid(String skillid) {
		this.skillid = skillid;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
