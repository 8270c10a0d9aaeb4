/*
 * Reports an upload's outcome by key; fail also receives the Qiniu ResponseInfo.
 */
package cn.solridor.utils.upload;

import com.qiniu.android.http.ResponseInfo;

public interface UploadCallBack {
    void fail(String key, ResponseInfo info);
    void success(String key);
}
