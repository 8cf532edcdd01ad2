/*
 * Integer constants for loading an image at its original size or scaled.
 */
package dravalin.com.commonlibrary.images.constants;

public interface ImageSizeMode {
    /**
     * 按原图加载
     */
    int ORIGINAL = 1;
    /**
     * 按缩放比例加载
     */
    int SCALED = 2;

}
