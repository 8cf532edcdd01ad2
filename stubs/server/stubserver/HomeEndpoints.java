// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the home page: config, banners, icons, promotion areas, ad windows and the home goods lists.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register() {
        // Tomorrow's weather (smallest version: the group order cancel checks it first).
        StubServer.route("/systemConfig/getTomorrowWeather.action", HomeEndpoints::tomorrowWeather);
    }

    /** Tomorrow's weather of areaCode as the app shows it. */
    static JsonObject tomorrowWeather(StubServer.Request request) {
        if (request.param("areaCode").isEmpty()) {
            return StubServer.reply("1", "请先选择小区");
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("result", "明日天气：晴 18~25℃");
        return reply;
    }
}
