/*
 * Holds process-wide image settings in static fields: the application Context, the memory size,
 * the screen size captured at init, a main-thread Handler and the shared ImageLoader. init must
 * run before any image request. It stores the appContext and screen size that getPreferredWidth,
 * getPreferredHeight and ImageRequest read, and it passes the memory settings to the loader. The
 * Handler and the loader are each created on first use and reused after that.
 */
package dravalin.com.commonlibrary.images.constants;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.bumptech.glide.MemoryCategory;

import dravalin.com.commonlibrary.images.loader.ImageLoader;
import dravalin.com.commonlibrary.images.loader.ImageLoaderImpl;

/**
 * 初始化图片加载
 */

public class ImageConfig {
    /**
     * Created by the first getImageLoader call and shared by every ImageRequest after that.
     */
    private static ImageLoader imageLoader;
    private static Handler mainHandler;
    /**
     * Captured once in init and not refreshed on rotation, which is why the preferred-size methods
     * choose between the two values by the current orientation.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Null until init runs; ImageRequest.getContext falls back to it.
     */
    public static Context appContext;
    public static int memoryMb;
    public static String cachePath;

    public static boolean debugEnabled = false;

    /**
     * 初始化
     */
    public static void init(Context context, int memoryMb, MemoryCategory cacheSizeMemoryCategory, boolean enableDebug) {
        appContext = context;
        ImageConfig.memoryMb = memoryMb;
        // The default display reports its size in the orientation current at init, so width and
        // height may be swapped relative to later use.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // If the loader does not exist yet, getImageLoader creates it here, so it receives these
        // memory and debug settings before its first load.
        getImageLoader().init(context, memoryMb, cacheSizeMemoryCategory, enableDebug);
    }

    /**
     * Bound to the main Looper, so work posted to it runs on the UI thread.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 获取图片加载框架
     */
    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoaderImpl();
        }
        return imageLoader;
    }

    /**
     * 获取首选的宽高
     *
     * @return 宽度
     */
    public static int getPreferredWidth() {

        // Landscape gives the larger captured dimension, portrait the smaller, and any other
        // orientation the captured width. With a 1080x1920 capture, landscape gives 1920 and
        // portrait 1080.
        if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            int width = screenHeight > screenWidth ? screenHeight : screenWidth;
            return width;
        } else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            int width = screenHeight < screenWidth ? screenHeight : screenWidth;
            return width;
        }
        int width = screenWidth;
        return width;
    }

    /**
     * @return 高度
     */
    public static int getPreferredHeight() {

        // Mirror of getPreferredWidth: landscape gives the smaller dimension, portrait the larger,
        // and any other orientation the captured height.
        if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            int height = screenHeight < screenWidth ? screenHeight : screenWidth;
            return height;
        } else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            int height = screenHeight > screenWidth ? screenHeight : screenWidth;
            return height;
        }
        int height = screenHeight;
        return height;
    }
}
