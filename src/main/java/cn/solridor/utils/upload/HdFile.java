/*
 * Holds one upload's details: a local file path and target bucket name, plus a key and hash that
 * start null and are filled in through setters. It implements Serializable so instances can be
 * serialized, and toString prints all four fields.
 */
package cn.solridor.utils.upload;

import java.io.Serializable;

public class HdFile implements Serializable {

    private String key;/*资源的key*/
    private String hash;
    private String path;//本地文件路径
    private String bucketName;//所属的bucket名称

    public HdFile() {
    }

    /**
     * Sets only the path and bucket; key and hash remain null until setKey and setHash are called.
     */
    public HdFile(String path, String bucketName) {
        this.path = path;
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getHash() {
        return hash;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. key='null'.
        return "HdFile{" +
                "key='" + key + '\'' +
                ", hash='" + hash + '\'' +
                ", path='" + path + '\'' +
                ", bucketName='" + bucketName + '\'' +
                '}';
    }
}
