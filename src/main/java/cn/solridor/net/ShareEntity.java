/*
 * Holds share content for HdNetManager.openShare, which uses title both as the subject and as the
 * chooser title, and sends text, a space and url as the message body; a null text leaves just the
 * link.
 */
package cn.solridor.net;

import java.io.Serializable;

/**
 * What a share shows: title, text, link and picture.
 */
public class ShareEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String text;
	private String url;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
