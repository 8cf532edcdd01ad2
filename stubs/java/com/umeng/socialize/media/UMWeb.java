// Stand-in for Umeng share's UMWeb (Umeng is not served): a shared web page.
package com.umeng.socialize.media;

/** A web page link. */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        this.url = url;
    }
}
