/*
 * Collects image settings on an ImageRequest.Builder tied to one context. Each option method
 * forwards to the builder and returns this for chaining. into or setCallback hand the builder its
 * ImageView or listener as the last call. init sets up the loader config once, with a memory size
 * taken from the heap.
 */
package dravalin.com.commonlibrary.images.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.MemoryCategory;

import dravalin.com.commonlibrary.images.constants.ImageConfig;
import dravalin.com.commonlibrary.images.constants.ImageRequest;

/**
 * 图片加载入口：with(context) 开始一个请求，into(ImageView) 或 setCallback(LoadListener) 结束并开始加载
 */
public class ImageLoader2 {

    private final Context context;
    private final ImageRequest.Builder builder;

    private ImageLoader2(Context context) {
        this.context = context;
        this.builder = new ImageRequest.Builder(context);
    }

    /**
     * 初始化，应用启动时调用一次
     */
    public static void init(Context context) {
        // One eighth of the maximum heap in megabytes, so a 256 MB heap gives 32.
        int memoryMb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024 / 8);
        ImageConfig.init(context, memoryMb, MemoryCategory.NORMAL, false);
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(context);
    }

    /**
     * 以同一个 context 开始一个新请求
     */
    public ImageLoader2 newRequest() {
        // The new builder starts empty, so options set on this one are not carried over.
        return new ImageLoader2(context);
    }

    /**
     * 圆角，单位 dp
     */
    public ImageLoader2 cornerRadius(int radius) {
        // Passed on in dp; ImageLoaderImpl converts it to pixels.
        builder.cornerRadius(radius);
        return this;
    }

    public ImageLoader2 placeholder(int resId) {
        builder.placeholderId(resId);
        return this;
    }

    public ImageLoader2 error(int resId) {
        builder.errorId(resId);
        return this;
    }

    /**
     * A null url leaves the request without a source, so the error image is shown.
     */
    public ImageLoader2 load(String url) {
        if (url != null) {
            builder.imageUrl(url);
        }
        return this;
    }

    /**
     * 加载到 ImageView
     */
    public void into(ImageView imageView) {
        builder.target(imageView);
    }

    /**
     * 只取 Bitmap，结果交给 callback
     */
    public void setCallback(ImageRequest.LoadListener callback) {
        builder.callback(callback);
    }
}
