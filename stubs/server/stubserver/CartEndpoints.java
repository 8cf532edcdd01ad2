// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the user's server cart (state "carts").
 */
final class CartEndpoints {

    private CartEndpoints() {
    }

    static void register() {
        StubServer.route("/cart/app/list.action", CartEndpoints::list);
        StubServer.route("/cart/app/add.action", CartEndpoints::add);
        StubServer.route("/cart/app/addInCart.action", CartEndpoints::addInCart);
    }

    /** The whole cart of userId: lines with the goods' fields, count (pieces), total of the selected lines. */
    static JsonObject list(StubServer.Request request) {
        if (StubServer.user(request.param("userId")) == null) {
            return StubServer.reply("1", "请先登录");
        }
        JsonArray lines = new JsonArray();
        int count = 0;
        int selectedCount = 0;
        double total = 0;
        for (JsonElement element : lines(request.param("userId"))) {
            JsonObject line = element.getAsJsonObject();
            JsonObject commodity = commodity(line.get("commodityId").getAsString());
            int num = line.get("num").getAsInt();
            double originalPrice = commodity.get("originalPrice").getAsDouble();
            double salePrice = commodity.get("promotionPrice").getAsDouble() > 0 ? commodity.get("promotionPrice").getAsDouble() : originalPrice;
            JsonObject row = new JsonObject();
            row.add("commodityId", line.get("commodityId"));
            for (String field : new String[]{"alias", "smallPic", "weight", "shelves", "isLimit"}) {
                row.add(field, commodity.get(field));
            }
            row.addProperty("num", num);
            row.addProperty("salePrice", salePrice);
            row.addProperty("originalPrice", originalPrice);
            row.add("selected", line.get("selected"));
            lines.add(row);
            count += num;
            if (line.get("selected").getAsInt() == 1) {
                selectedCount += num;
                total += salePrice * num;
            }
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("count", count);
        reply.addProperty("selectedCount", selectedCount);
        reply.addProperty("total", Math.round(total * 100) / 100.0);
        reply.add("listCartCommodity", lines);
        return reply;
    }

    /** Adds one piece of commodityId; answers the whole cart with the goods' limit fields. */
    static JsonObject add(StubServer.Request request) {
        JsonObject added = addOne(request);
        if (!added.get("error").getAsString().equals("0")) {
            return added;
        }
        JsonObject reply = list(request);
        for (String field : new String[]{"isLimit", "isOver", "limitNum"}) {
            reply.add(field, added.get(field));
        }
        return reply;
    }

    /** Adds one piece of commodityId; answers isLimit, isOver (1 once past limitNum) and limitNum. */
    static JsonObject addInCart(StubServer.Request request) {
        return addOne(request);
    }

    private static JsonObject addOne(StubServer.Request request) {
        if (StubServer.user(request.param("userId")) == null) {
            return StubServer.reply("1", "请先登录");
        }
        JsonObject commodity = commodity(request.param("commodityId"));
        if (commodity == null) {
            return StubServer.reply("1", "商品不存在");
        }
        JsonArray lines = lines(request.param("userId"));
        JsonObject line = null;
        for (JsonElement element : lines) {
            if (element.getAsJsonObject().get("commodityId").getAsString().equals(request.param("commodityId"))) {
                line = element.getAsJsonObject();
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
        int limit = commodity.get("limitNum").getAsInt();
        JsonObject reply = StubServer.ok();
        reply.add("isLimit", commodity.get("isLimit"));
        reply.addProperty("isOver", commodity.get("isLimit").getAsInt() != 0 && line.get("num").getAsInt() > limit ? 1 : 0);
        reply.addProperty("limitNum", limit);
        return reply;
    }

    /** The cart lines of userId (state "carts"), created empty on first use. */
    private static JsonArray lines(String userId) {
        JsonObject carts = StubServer.state.getAsJsonObject("carts");
        if (!carts.has(userId)) {
            carts.add(userId, new JsonArray());
        }
        return carts.getAsJsonArray(userId);
    }

    private static JsonObject commodity(String id) {
        for (JsonElement commodity : StubServer.state.getAsJsonArray("commodities")) {
            if (commodity.getAsJsonObject().get("id").getAsString().equals(id)) {
                return commodity.getAsJsonObject();
            }
        }
        return null;
    }
}
