/*
 * Wraps a single tasklist of HdRpPersonTask, the same list type HdRpProfilePerson carries beside
 * its other parts.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpPersonTasks implements Serializable {

	private List<HdRpPersonTask> tasklist;

	public List<HdRpPersonTask> getTasklist() {
		return tasklist;
	}

	public void setTasklist(List<HdRpPersonTask> tasklist) {
		this.tasklist = tasklist;
	}

}
