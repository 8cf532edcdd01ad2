/*
 * Integer scale modes stored in ImageRequest.scaleMode, where 0 means no mode was chosen.
 */
package dravalin.com.commonlibrary.images.constants;

public interface ScaleType {
    int CENTER_CROP = 1;
    int FIT_CENTER = 2;
    int CENTER_INSIDE = 3;
    int FIT_XY = 4;
}
