// Stand-in for Umeng share's PlatformConfig (Umeng is not served): keeps each platform's app id.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** The share platforms' app ids, set by the Application. */
public class PlatformConfig {

    private static final Map<String, String> APP_IDS = new HashMap<>();

    public static synchronized void setWeixin(String appId, String appSecret) {
        APP_IDS.put("WEIXIN", appId);
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        APP_IDS.put("QQ", appId);
    }

    /** The app id set for a platform name (WEIXIN, QQ), or null. */
    public static synchronized String getAppId(String platform) {
        return APP_IDS.get(platform);
    }
}
