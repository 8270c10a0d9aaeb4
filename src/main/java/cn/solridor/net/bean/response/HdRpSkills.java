/*
 * Response bean that adds a list of HdRpSkill under data; getData returns that same list, and it
 * is null until set.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;
import java.util.List;

public class HdRpSkills extends HdRpBasic implements Serializable {
    private List<HdRpSkill> data;

    public List<HdRpSkill> getData() {
        return data;
    }

    public void setData(List<HdRpSkill> data) {
        this.data = data;
    }
}
