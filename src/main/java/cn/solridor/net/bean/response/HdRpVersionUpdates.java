/*
 * Response bean that adds one HdRpVersionUpdate under data, beside what HdRpBasic holds; data is
 * null until set.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpVersionUpdates extends HdRpBasic implements Serializable {
    private HdRpVersionUpdate data;

    public HdRpVersionUpdate getData() {
        return data;
    }

    public void setData(HdRpVersionUpdate data) {
        this.data = data;
    }
}
