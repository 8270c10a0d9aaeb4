/*
 * Response bean that adds one ShareEntity, read and written through getData and setData, to
 * whatever HdRpBasic carries.
 */
package cn.solridor.net.bean.response;

import cn.solridor.net.ShareEntity;

import java.io.Serializable;

public class HdRpShareDatas extends HdRpBasic implements Serializable {
    private ShareEntity data;

    public ShareEntity getData() {
        return data;
    }

    public void setData(ShareEntity data) {
        this.data = data;
    }
}
