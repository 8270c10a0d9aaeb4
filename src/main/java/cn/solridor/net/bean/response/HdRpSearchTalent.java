/*
 * Describes one search result as twelve String fields and a list of HdRpSkill entries, with a
 * getter and setter for each. HdRpSearchTalents keeps a list of these beside a scrollId.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpSearchTalent implements Serializable {
	private static final long serialVersionUID = 4172538062542060177L;

	private String avatar;
	/**
	 * Kept as a String; nothing here parses or checks it, so a value that is not a number reaches
	 * callers unchanged.
	 */
	private String baseAmount;
	private String callers;
	private String credentials;
	private String distance;
	/**
	 * Spelled imagewalls here, while HdRpPersonUserInfo uses imagewall, so code copying between
	 * the two has to map it by hand.
	 */
	private String imagewalls;
	private String industry;
	private String mobile;
	/**
	 * This class uses name where HdRpPersonUserInfo and HdRpReceiveTaskUser use nick.
	 */
	private String name;
	private String personal;
	private String sex;
	private String uid;
	/**
	 * Null until setSkills runs; getSkills hands back the stored list itself.
	 */
	private List<HdRpSkill> skills;

	public String getAvatar() {
		return avatar;
	}

	public String getBaseAmount() {
		return baseAmount;
	}

	public String getCallers() {
		return callers;
	}

	public String getCredentials() {
		return credentials;
	}

	public String getDistance() {
		return distance;
	}

	public String getImagewalls() {
		return imagewalls;
	}

	public String getIndustry() {
		return industry;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getPersonal() {
		return personal;
	}

	public String getSex() {
		return sex;
	}

	public List<HdRpSkill> getSkills() {
		return skills;
	}

	public String getUid() {
		return uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBaseAmount(String baseAmount) {
		this.baseAmount = baseAmount;
	}

	public void setCallers(String callers) {
		this.callers = callers;
	}

	public void setCredentials(String credentials) {
		this.credentials = credentials;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setImagewalls(String imagewalls) {
		this.imagewalls = imagewalls;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPersonal(String personal) {
		this.personal = personal;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSkills(List<HdRpSkill> skills) {
		this.skills = skills;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
