/*
 * Holds an update record of four strings, including an apkUrl and a versionCode, which
 * HdRpVersionUpdates carries as its data.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

public class HdRpVersionUpdate implements Serializable {
    private String apkUrl;
    private String description;
    /**
     * updateStatus and versionCode are kept as text, so comparing them as numbers needs the caller
     * to parse them first.
     */
    private String updateStatus;
    private String versionCode;

    /**
     * The explicit no-argument constructor leaves all four fields null until the setters fill
     * them.
     */
    public HdRpVersionUpdate() {
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
