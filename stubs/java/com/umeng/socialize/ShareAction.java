// Stand-in for Umeng share's ShareAction (Umeng is not served; there is no WeChat or QQ app here):
// share() records what would be shared and reports the result to the listener on the main thread,
// onStart then onResult, as the share sheet does when the user completes the share.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;

/** One share: a platform, an item and a listener. */
public class ShareAction {

    private static final List<String> SHARED = new ArrayList<>();

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        synchronized (SHARED) {
            SHARED.add("platform=" + platform + " title=" + media.getTitle() + " url=" + media.getUrl()
                    + " image=" + media.getImage() + (media instanceof UMMin ? " path=" + ((UMMin) media).getPath() : ""));
        }
        final SHARE_MEDIA to = platform;
        final UMShareListener l = listener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onStart(to);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onResult(to);
            }
        });
    }

    /** What was shared so far, oldest first: platform, title, url and image of each (and a mini program's path). */
    public static List<String> shared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }
}
