// Stand-in for Umeng share's UMMin (Umeng is not served): a shared WeChat mini program page.
package com.umeng.socialize.media;

/** A mini program page; the url is the web page fallback. */
public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }
}
