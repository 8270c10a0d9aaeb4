/*
 * Describes one skill entry with a name, content text and a display image string; FriendVO holds a
 * list of these. The two-argument constructor leaves the image null.
 */
package cn.solridor.model;

import java.io.Serializable;

public class TecVo implements Serializable {

	private String name;
	private String content;
	private String dispalyImg;

	public TecVo() {

	}

	public TecVo(String name, String content) {
		this.name = name;
		this.content = content;
	}

	public TecVo(String name, String content, String dispalyImg) {
		this.name = name;
		this.content = content;
		this.dispalyImg = dispalyImg;
	}

	public String getContent() {
		return content;
	}

	public String getDispalyImg() {
		return dispalyImg;
	}

	public String getName() {
		return name;
	}

	public void setContent(final String content) {
		this.content = content;
	}

	public void setDispalyImg(final String dispalyImg) {
		this.dispalyImg = dispalyImg;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Prints all three fields in quotes, showing null ones as null, and is what
		// FriendVO.toString shows for each entry of its list.
		return "TecVo{" +
				"name='" + name + '\'' +
				", content='" + content + '\'' +
				", dispalyImg='" + dispalyImg + '\'' +
				'}';
	}
}
