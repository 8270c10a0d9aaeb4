/*
 * Holds a version string, a description and an apk address; it does not extend HdRpBasic, so it
 * has no error code and CommonUtils.isResponseOK cannot be applied to it.
 */
package cn.solridor.net.bean.response;

import java.io.Serializable;

/**
 * Newest app version (ResultListener style).
 */
public class HdRpVersion implements Serializable {
	private static final long serialVersionUID = 1L;

	private String version;
	private String des;
	private String apkUrl;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
}
