/*
 * toResult reads the same error_code and message keys straight off the reply JSON. A non-empty
 * error_code becomes errno through Integer.parseInt, and message fills errmsg when the reply has
 * no errmsg.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * Reply envelope: the session and token every reply carries, and error_code ("" when OK).
 */
public class HdRpBasic implements Serializable {
	private static final long serialVersionUID = 1L;

	private String sessionId;
	private String token;
	private String error_code;
	private String message;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
