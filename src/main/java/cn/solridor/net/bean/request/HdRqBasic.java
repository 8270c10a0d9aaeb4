/*
 * Serializable request type with no fields of its own.
 */
package cn.solridor.net.bean.request;

import java.io.Serializable;

public class HdRqBasic implements Serializable {
	private static final long serialVersionUID = 1L;

}
