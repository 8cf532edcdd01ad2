// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the home page: config, banners, icons, promotion areas, ad windows and the home goods lists.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register() {
        // The recommended goods after payment (cart-pay; the home area owns the rest).
        StubServer.route("/commodityCommend/app/list.action", HomeEndpoints::commend);
    }

    /** Recommended goods: the on-shelf goods marked (mark 1), and the service group's text. */
    static JsonObject commend(StubServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement commodity : StubServer.state.getAsJsonArray("commodities")) {
            JsonObject record = commodity.getAsJsonObject();
            if (record.get("mark").getAsInt() == 1 && record.get("shelves").getAsInt() == 1) {
                list.add(CartEndpoints.commendItem(record));
            }
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("appConfig", "添加小二微信，加入小区买菜群");
        reply.add("list", list);
        return reply;
    }
}
