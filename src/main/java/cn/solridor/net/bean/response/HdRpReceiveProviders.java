/*
 * Adds nothing to HdRpBasicOneData, so the count arrives as the data string.
 */
package cn.solridor.net.bean.response;

/**
 * Count of people who can receive the task.
 */
public class HdRpReceiveProviders extends HdRpBasicOneData {
	private static final long serialVersionUID = 1L;
}
