/*
 * Groups tid, channel, remaining and tip as strings for one request; no field is parsed, so a
 * numeric string such as "12.50" is kept exactly as written, with no rounding.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqPayout implements Serializable {
	private String tid;
	private String channel;
	private String remaining;
	private String tip;

	public String getChannel() {
		return channel;
	}

	public String getRemaining() {
		return remaining;
	}

	public String getTid() {
		return tid;
	}

	public String getTip() {
		return tip;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setRemaining(String remaining) {
		this.remaining = remaining;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
