/*
 * Adds nothing to HdRpBasicOneData, so the reply text is read through getData.
 */
package cn.solridor.net.bean.response;

/**
 * Payment reply: the charge text, empty when the balance paid.
 */
public class HdRpPay extends HdRpBasicOneData {
	private static final long serialVersionUID = 1L;
}
