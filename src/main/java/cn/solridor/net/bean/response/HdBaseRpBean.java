/*
 * toResult builds this for every ResultListener call except CHECK_VERSION. fastjson fills it from
 * the reply, and then errno, errmsg, scroll_id and t_list are filled from error_code, message,
 * data.scrollId and data.items when they are missing.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the ResultListener-style calls (errno 0 = OK, 111 = no more pages).
 */
public class HdBaseRpBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * errno stays 0 when the reply has neither an errno key nor a non-empty error_code, and 0 is
	 * read as OK.
	 */
	private int errno;
	private String errmsg;
	private String scroll_id;
	private List<HdRpTask> t_list;

	public int getErrno() {
		return errno;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getScroll_id() {
		return scroll_id;
	}

	public void setScroll_id(String scroll_id) {
		this.scroll_id = scroll_id;
	}

	public List<HdRpTask> getT_list() {
		return t_list;
	}

	public void setT_list(List<HdRpTask> t_list) {
		this.t_list = t_list;
	}
}
