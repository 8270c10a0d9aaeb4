/*
 * Extends HdRpBasic with a data list of ChatPerson; since HdRpPersonUserInfo subclasses
 * ChatPerson, the list may hold either type.
 */
package cn.solridor.net.bean.response;

import cn.solridor.model.ChatPerson;

import java.io.Serializable;
import java.util.List;

public class HdRpChatPersons extends HdRpBasic implements Serializable {

	private List<ChatPerson> data;

	public List<ChatPerson> getData() {
		return data;
	}

	public void setData(List<ChatPerson> data) {
		this.data = data;
	}

}
