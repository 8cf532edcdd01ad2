/*
 * String pieces for building asset and android.resource URIs, plus separator and raw-directory
 * path segments.
 */
package dravalin.com.commonlibrary.images.constants;

public interface UriPrefix {
    String SEPARATOR = "/";

    /**
     * asset 资产目录图片
     */
    String ASSET_PREFIX = "file:///android_asset/";

    /**
     * 资源图片的url
     */
    String RESOURCE_PREFIX = "android.resource://";
    String RAW_PATH = "/raw/";
}
