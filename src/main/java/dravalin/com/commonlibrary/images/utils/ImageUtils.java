/*
 * Helpers for image loading. wrapCallback decorates a LoadListener so that both of its callbacks
 * reach the caller on the main thread. The wrapper runs the callback inline when it is already on
 * the main thread, and otherwise posts it to the handler from ImageConfig.getMainHandler. dpToPx
 * scales a dp value by the density of the system display.
 */
package dravalin.com.commonlibrary.images.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;

import dravalin.com.commonlibrary.images.constants.ImageConfig;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

/**
 * 图片加载工具
 */
public class ImageUtils {

    /**
     * 包装回调，保证在主线程回调
     */
    public static ImageRequest.LoadListener wrapCallback(final ImageRequest.LoadListener callback) {
        // A null listener gives back null rather than a wrapper, so callers still need to
        // null-check the result before calling it.
        if (callback == null) {
            return null;
        }
        return new ImageRequest.LoadListener() {
            @Override
            public void onLoadSuccess(final Bitmap bitmap) {
                // The bitmap is captured by the Runnable. When the call comes from a worker
                // thread, the real callback runs later on the main thread, in the order the posts
                // were made.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadSuccess(bitmap);
                    }
                });
            }

            @Override
            public void onLoadStarted() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadStarted();
                    }
                });
            }
        };
    }

    private static void runOnMainThread(Runnable runnable) {
        // Comparing loopers instead of always posting keeps a main-thread call synchronous, so the
        // callback has finished before the caller goes on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ImageConfig.getMainHandler().post(runnable);
        }
    }

    /**
     * dp 转 px，例如密度 3.0 时 10dp 为 30px
     */
    public static int dpToPx(int dp) {
        // Math.round rounds to the nearest pixel: at density 1.5, 3dp gives 4.5, which becomes
        // 5px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
