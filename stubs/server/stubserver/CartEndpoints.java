// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the user's server cart (state "carts": per userId a list of lines
 * {commodityId, num, selected}).
 */
final class CartEndpoints {

    private CartEndpoints() {
    }

    static void register() {
        StubServer.route("/cart/app/addInCart.action", CartEndpoints::addInCart);
    }

    /**
     * Puts one more of commodityId in userId's cart. A user with no community gets "5"; a limited
     * commodity past its limit is added with isOver 1 (the extra at the original price).
     */
    static JsonObject addInCart(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        JsonObject commodity = CategoryEndpoints.commodity(request.param("commodityId"));
        if (user == null) {
            return StubServer.reply("1", "请先登录");
        }
        if (user.get("villageId").getAsInt() == 0) {
            return StubServer.reply("5", "请选择您的小区");
        }
        if (commodity == null || commodity.get("shelves").getAsInt() != 1) {
            return StubServer.reply("2", "商品已售罄");
        }
        JsonArray lines = lines(user.get("id").getAsString());
        JsonObject line = null;
        for (JsonElement item : lines) {
            if (item.getAsJsonObject().get("commodityId").getAsInt() == commodity.get("id").getAsInt()) {
                line = item.getAsJsonObject();
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.add("commodityId", commodity.get("id"));
            line.addProperty("num", 0);
            line.addProperty("selected", 1);
            lines.add(line);
        }
        line.addProperty("num", line.get("num").getAsInt() + 1);
        JsonObject reply = StubServer.ok();
        int limitNum = commodity.get("limitNum").getAsInt();
        reply.add("isLimit", commodity.get("isLimit"));
        reply.addProperty("isOver", commodity.get("isLimit").getAsInt() != 0 && line.get("num").getAsInt() > limitNum ? 1 : 0);
        reply.addProperty("limitNum", limitNum);
        return reply;
    }

    /** The cart lines of userId, made empty on first use. */
    static JsonArray lines(String userId) {
        if (!StubServer.state.has("carts")) {
            StubServer.state.add("carts", new JsonObject());
        }
        JsonObject carts = StubServer.state.getAsJsonObject("carts");
        if (!carts.has(userId)) {
            carts.add(userId, new JsonArray());
        }
        return carts.getAsJsonArray(userId);
    }
}
