/*
 * Tags for the ResultListener-style calls, sent as the Message what code. CHECK_VERSION and
 * SEARCH_TASK_MORE also change how toResult parses the reply.
 */
package cn.solridor.net;

/**
 * Tags of the ResultListener-style calls (BaseNet.getTag()).
 */
public class NetManager {
	public static final int SEARCH_TASK = 1;
	public static final int SEARCH_TASK_MORE = 2;
	public static final int JOIN_TASK = 3;
	public static final int LIKE_TASK = 4;
	public static final int CHECK_VERSION = 5;
	public static final int DOWNLOAD_FILE = 6;
}
