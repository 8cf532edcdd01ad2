// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the user's coupons, exchange codes and coupon packages.
 */
final class CouponEndpoints {

    private CouponEndpoints() {
    }

    static void register() {
        StubServer.route("/couponUserApp/getCouponByUserId.action", CouponEndpoints::byUser);
    }

    /** The coupons of userId (state "coupons"). */
    static JsonObject byUser(StubServer.Request request) {
        JsonArray list = new JsonArray();
        if (StubServer.state.has("coupons")) {
            for (JsonElement coupon : StubServer.state.getAsJsonArray("coupons")) {
                if (coupon.getAsJsonObject().get("userId").getAsString().equals(request.param("userId"))) {
                    list.add(coupon);
                }
            }
        }
        JsonObject reply = StubServer.ok();
        reply.add("couponList", list);
        return reply;
    }
}
