package dravalin.com.commonlibrary.images.constants;

/**
 * 图片加载的类型
 */
public interface ImageLoadType {

    /**
     * 加载资源图片
     */
    int RESOURCE = 1;

    /**
     * 加载动画
     */
    int ANIMATION = 2;

    /**
     * 使用监听器
     */
    int LISTENER = 3;
}
