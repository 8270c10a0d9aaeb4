/*
 * Response bean that adds a single HdRpTask under data, which is null until setData is called.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * 单个模块
 */
public class HdRpTaskes extends HdRpBasic implements Serializable {
    private HdRpTask data;

    public HdRpTask getData() {
        return data;
    }

    public void setData(HdRpTask data) {
        this.data = data;
    }
}
