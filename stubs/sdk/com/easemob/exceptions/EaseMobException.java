/*
 * Stand-in for the Easemob chat SDK's EaseMobException: a refused chat-server request with its
 * error code.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	private final int errorCode;

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
