/*
 * Int codes for BaseNet.getErrorType(): reply read and parsed, reply unparsable, or request
 * failed.
 */
package cn.solridor.net;

/**
 * How a ResultListener-style reply was read (BaseNet.getErrorType()).
 */
public class ErrorType {
	public static final int SUCCESS = 0;
	public static final int PARSE_DATA = 1;
	public static final int NET = 2;
}
