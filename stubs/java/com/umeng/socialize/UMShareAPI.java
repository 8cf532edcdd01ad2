// Stand-in for Umeng share's UMShareAPI (Umeng is not served): no platform app returns to the
// activity here, so an activity result has nothing to complete.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Hands activity results back to a pending share. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Shares complete in {@link ShareAction#share()}, so no result is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
