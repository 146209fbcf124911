/*
 * Records one promoted app's install state as filled in by CrossRequestUtils.downLoadAppSuccess.
 * When the package is installed, isDownLoad is true and downType is 1; otherwise they are false
 * and 0.
 */
package com.telmetia.ads.info;

public class DownLoadSucessInfo {

    /**
     * 下载失败或者成功
     */
    private int downType = 0;
    /**
     * 下载完成
     */
    private boolean isDownLoad;
    /**
     * 包名
     */
    private String pakageName;


    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public String getPakageName() {
        return pakageName;
    }

    public void setPakageName(String pakageName) {
        this.pakageName = pakageName;
    }
}
