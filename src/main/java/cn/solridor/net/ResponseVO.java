/*
 * Plain outcome of one POST. post() sets ok true with the reply body on HTTP 200; otherwise ok is
 * false and content is the net_error text, with the status code appended when one was received.
 */
package cn.solridor.net;

import java.io.Serializable;

/**
 * A reply as handed to the caller's Handler: ok false = the request failed, content then holds the error text.
 */
public class ResponseVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean ok;
	private String content;

	public ResponseVO() {
	}

	public ResponseVO(boolean ok, String content) {
		this.ok = ok;
		this.content = content;
	}

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
