// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: orders, post fees, recharge and payment parameters, share-for-coupon.
 */
final class OrderEndpoints {

    private OrderEndpoints() {
    }

    static void register() {
        StubServer.route("/hajOrder/getPayOrderByStatus.action", OrderEndpoints::payOrdersByStatus);
    }

    /** The user's paid orders still to be delivered (state "orders", status 2 or 3) as "hajPayOrder"; "为空" when none. */
    static JsonObject payOrdersByStatus(StubServer.Request request) {
        JsonArray found = new JsonArray();
        JsonArray orders = StubServer.state.has("orders") ? StubServer.state.getAsJsonArray("orders") : new JsonArray();
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            int status = order.get("status").getAsInt();
            if (order.get("userId").getAsString().equals(request.param("userId")) && (status == 2 || status == 3)) {
                found.add(order);
            }
        }
        if (found.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("hajPayOrder", found);
        return reply;
    }
}
