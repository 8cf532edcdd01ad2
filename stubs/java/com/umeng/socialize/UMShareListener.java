// Stand-in for Umeng share's UMShareListener (Umeng is not served): the share sheet's result callback.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Told when a share starts and how it ends. */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
