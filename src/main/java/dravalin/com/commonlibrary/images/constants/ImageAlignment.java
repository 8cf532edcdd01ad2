package dravalin.com.commonlibrary.images.constants;

/**
 * 图片对齐方式,当不为 ImageAlignment.NONE 的时候,图片只会占据一小部分,
 * 比如顶部,底部,中间
 */
public interface ImageAlignment {

    /**
     * 填充整个View
     */
    int NONE = 0;

    /**
     * 对齐到顶部
     */
    int TOP = 1;

    /**
     * 对齐到底部
     */
    int BOTTOM = TOP << 1;

    /**
     * 向ImageView的中间
     */
    int CENTER = TOP | TOP << 1;
}
