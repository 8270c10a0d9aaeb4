/*
 * Wraps one HdRpPersonUserInfo under userInfo; unlike the sibling beans here, it does not extend
 * HdRpBasic.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdrpOtherUserinfo implements Serializable {
    private HdRpPersonUserInfo userInfo;

    public HdRpPersonUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(HdRpPersonUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
