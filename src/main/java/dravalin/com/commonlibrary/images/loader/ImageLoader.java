package dravalin.com.commonlibrary.images.loader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;

import dravalin.com.commonlibrary.images.constants.ImageRequest;

/**
 * 图片加载框架接口，ImageConfig 持有其实现
 */
public interface ImageLoader {

    /**
     * 初始化加载框架
     */
    void init(Context context, int memoryMb, MemoryCategory cacheSizeMemoryCategory, boolean enableDebug);

    /**
     * 按请求加载图片
     */
    void load(ImageRequest request);
}
