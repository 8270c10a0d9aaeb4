/*
 * Holds a WeChat user's profile as plain serializable strings. HdNetManager.authWeixin builds it
 * with fastjson from a JSON object keyed unionid, nickname, sex, headimgurl and city, so each
 * property name must keep matching its key or that field stays null.
 */
package cn.solridor.model;

import java.io.Serializable;

/**
 * 微信授权得到的用户资料
 */
public class WeixinModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String unionid;
	private String nickname;
	/**
	 * sex is kept as text exactly as it arrives; no mapping to a code is done here.
	 */
	private String sex;
	private String headimgurl;
	private String city;

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
