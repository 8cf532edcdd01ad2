// Stand-in for Umeng share's SHARE_MEDIA (Umeng is not served): the platforms the app shares to.
package com.umeng.socialize.bean;

/** Share platforms. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
