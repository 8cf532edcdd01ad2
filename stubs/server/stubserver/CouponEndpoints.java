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
        StubServer.route("/couponUserApp/getNewUserCoupon.action", CouponEndpoints::newUserCoupons);
        StubServer.route("/couponUserApp/updateUserCouponRead.action", CouponEndpoints::markRead);
        StubServer.route("/couponUserApp/getCouponByUserId.action", CouponEndpoints::couponsOfUser);
    }

    /** The user's coupons not yet read (isRead 0): shown once in the home popup. */
    static JsonObject newUserCoupons(StubServer.Request request) {
        JsonArray unread = new JsonArray();
        for (JsonElement coupon : of(request.param("userId"))) {
            if (coupon.getAsJsonObject().get("isRead").getAsInt() == 0) {
                unread.add(coupon);
            }
        }
        JsonObject reply = StubServer.ok();
        reply.add("couponList", unread);
        return reply;
    }

    /** Marks every coupon of the user read. */
    static JsonObject markRead(StubServer.Request request) {
        for (JsonElement coupon : of(request.param("userId"))) {
            coupon.getAsJsonObject().addProperty("isRead", 1);
        }
        return StubServer.ok();
    }

    /** All coupons of the user. */
    static JsonObject couponsOfUser(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("couponList", of(request.param("userId")));
        return reply;
    }

    private static JsonArray of(String userId) {
        JsonArray coupons = new JsonArray();
        for (JsonElement coupon : StubServer.state.getAsJsonArray("coupons")) {
            if (coupon.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }
}
