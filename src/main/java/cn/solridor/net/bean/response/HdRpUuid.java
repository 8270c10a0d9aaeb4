/*
 * Adds nothing to HdRpBasicOneData; the token is the data string.
 */
package cn.solridor.net.bean.response;

/**
 * Upload token reply.
 */
public class HdRpUuid extends HdRpBasicOneData {
	private static final long serialVersionUID = 1L;
}
