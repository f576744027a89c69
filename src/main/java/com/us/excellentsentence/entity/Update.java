/*
 * A plain bean describing an available app version: its version number, whether updating is
 * forced, the message to show, an md5 text and the download url. AppUtil has a forced and a
 * dismissible new-version dialog, the two ways such an update can be offered.
 */
package com.us.excellentsentence.entity;

public class Update {
    private int version;
    private boolean forceUpdate;
    private String updateMsg;
    private String md5;
    private String downloadUrl;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
