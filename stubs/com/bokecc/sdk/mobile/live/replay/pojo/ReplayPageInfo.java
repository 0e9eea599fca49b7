// Stand-in for the bokecc live SDK (not served): one page of a replay's document.
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * A document page: which document, which page, whether its image is signed, and its image URL.
 */
public class ReplayPageInfo {

    private int sign;
    private String encryptDocId;
    private int pageNum;
    private String url;

    public ReplayPageInfo(String encryptDocId, int pageNum, int sign, String url) {
        this.encryptDocId = encryptDocId;
        this.pageNum = pageNum;
        this.sign = sign;
        this.url = url;
    }

    public int getSign() {
        return sign;
    }

    public String getEncryptDocId() {
        return encryptDocId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
