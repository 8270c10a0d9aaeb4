/*
 * Bundles four parts of a profile: an HdRpPersonUserInfo, an HdRpPersonAccountInfo, an
 * HdRpPersonTaskInfo and a list of HdRpPersonTask. Each part is set on its own and may be null, so
 * readers check a part before walking into it.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpProfilePerson implements Serializable {
	private static final long serialVersionUID = 4122538062542060177L;

	/**
	 * The same class ORMLite stores in tb_user_info, so this part is the object that can be stored
	 * there.
	 */
	private HdRpPersonUserInfo userInfo;
	private HdRpPersonAccountInfo accountinfo;
	private HdRpPersonTaskInfo taskinfo;
	private List<HdRpPersonTask> tasklist;

	public HdRpPersonAccountInfo getAccountinfo() {
		return accountinfo;
	}

	public HdRpPersonTaskInfo getTaskinfo() {
		return taskinfo;
	}

	public List<HdRpPersonTask> getTasklist() {
		return tasklist;
	}

	public HdRpPersonUserInfo getUserInfo() {
		return userInfo;
	}

	public void setAccountinfo(HdRpPersonAccountInfo accountinfo) {
		this.accountinfo = accountinfo;
	}

	public void setTaskinfo(HdRpPersonTaskInfo taskinfo) {
		this.taskinfo = taskinfo;
	}

	public void setTasklist(List<HdRpPersonTask> tasklist) {
		this.tasklist = tasklist;
	}

	public void setUserInfo(HdRpPersonUserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
