/*
 * Pairs an imageurl with a flag string; the two-argument constructor sets both, while the no-arg
 * one leaves them null for later setters. Neither value is checked.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

/**
 * 个人形象墙
 * 
 */
public class HdRqPersonImgwall implements Serializable {
	private String imageurl;
	private String flag;

	public HdRqPersonImgwall() {

	}

	public HdRqPersonImgwall(String imageurl, String flag) {
		this.imageurl = imageurl;
		this.flag = flag;
	}

	public String getFlag() {
		return flag;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
