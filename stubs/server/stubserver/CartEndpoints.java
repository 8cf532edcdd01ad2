// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the backend stand-in: the user's server cart (state "carts": per userId a list of lines
 * {commodityId, num, selected}). Every whole-cart reply is computed from the lines and the goods
 * (state "commodities"): count, the selected on-shelf total, post fee and the recommended goods.
 */
final class CartEndpoints {

    /** Orders below this total pay POST_FEE. */
    static final double FREE_POST_FROM = 20;
    static final double POST_FEE = 3;
    /** The daily order deadline, "HH:mm:ss", of an area without a system config of its own. */
    static final String ORDER_TIME_LIMIT = "23:59:59";
    private static final int COMMEND_SIZE = 4;

    private CartEndpoints() {
    }

    static void register() {
        StubServer.route("/cart/app/list.action", request -> whole(request.param("userId")));
        StubServer.route("/cart/app/add.action", CartEndpoints::add);
        StubServer.route("/cart/app/addInCart.action", CartEndpoints::addInCart);
        StubServer.route("/cart/app/subtract.action", CartEndpoints::subtract);
        StubServer.route("/cart/app/remove.action", CartEndpoints::remove);
        StubServer.route("/cart/app/toggleSelect.action", CartEndpoints::toggleSelect);
        StubServer.route("/cart/app/toggleSelectAll.action", CartEndpoints::toggleSelectAll);
        StubServer.route("/cart/app/deleteByUserId.action", CartEndpoints::clear);
        StubServer.route("/cart/app/removeInvalidByCart.action", CartEndpoints::removeInvalid);
        StubServer.route("/cart/app/checkOrder.action", CartEndpoints::checkOrder);
    }

    /** "+" in the cart: one more, with the limit fields; answers the whole cart. */
    static JsonObject add(StubServer.Request request) {
        JsonObject limit = addOne(request);
        if (!"0".equals(limit.get("error").getAsString())) {
            return limit;
        }
        JsonObject reply = whole(request.param("userId"));
        for (String field : new String[]{"isLimit", "isOver", "limitNum"}) {
            reply.add(field, limit.get(field));
        }
        return reply;
    }

    /** Add from a goods list or the recommended goods: one more, ticked; no cart in the reply. */
    static JsonObject addInCart(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user != null && user.get("villageId").getAsInt() == 0) {
            return StubServer.reply("5", "请选择您的小区");
        }
        return addOne(request);
    }

    /** "-": one less, never below one. */
    static JsonObject subtract(StubServer.Request request) {
        JsonObject line = line(request.param("userId"), request.intParam("commodityId", 0));
        if (line == null) {
            return StubServer.reply("1", "购物车中没有该商品");
        }
        line.addProperty("num", Math.max(1, line.get("num").getAsInt() - 1));
        return whole(request.param("userId"));
    }

    /** Removes the line of commodityId. */
    static JsonObject remove(StubServer.Request request) {
        JsonObject line = line(request.param("userId"), request.intParam("commodityId", 0));
        if (line == null) {
            return StubServer.reply("1", "购物车中没有该商品");
        }
        cart(request.param("userId")).remove(line);
        return whole(request.param("userId"));
    }

    /** Ticks or unticks one line. */
    static JsonObject toggleSelect(StubServer.Request request) {
        JsonObject line = line(request.param("userId"), request.intParam("commodityId", 0));
        if (line == null) {
            return StubServer.reply("1", "购物车中没有该商品");
        }
        line.addProperty("selected", 1 - line.get("selected").getAsInt());
        return whole(request.param("userId"));
    }

    /** selectAll 1 ticks every on-shelf line, 0 unticks them. */
    static JsonObject toggleSelectAll(StubServer.Request request) {
        int selected = request.intParam("selectAll", 0) == 1 ? 1 : 0;
        for (JsonElement line : cart(request.param("userId"))) {
            if (commodity(line.getAsJsonObject().get("commodityId").getAsInt()).get("shelves").getAsInt() == 1) {
                line.getAsJsonObject().addProperty("selected", selected);
            }
        }
        return whole(request.param("userId"));
    }

    static JsonObject clear(StubServer.Request request) {
        carts().add(request.param("userId"), new JsonArray());
        return whole(request.param("userId"));
    }

    /** Drops the off-shelf lines. */
    static JsonObject removeInvalid(StubServer.Request request) {
        JsonArray kept = new JsonArray();
        for (JsonElement line : cart(request.param("userId"))) {
            if (commodity(line.getAsJsonObject().get("commodityId").getAsInt()).get("shelves").getAsInt() == 1) {
                kept.add(line);
            }
        }
        carts().add(request.param("userId"), kept);
        return whole(request.param("userId"));
    }

    /**
     * Checks before the confirm screen: "100" without a delivery address, "101" past the day's
     * order deadline, "103" nothing selected.
     */
    static JsonObject checkOrder(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        if (user.get("address").getAsString().isEmpty() || user.get("receiver").getAsString().isEmpty()) {
            return StubServer.reply("100", "请完善您的收货信息");
        }
        if (new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()).compareTo(orderDownTime(request.param("userId"))) > 0) {
            return StubServer.reply("101", "已截止下单");
        }
        if (selectedLines(request.param("userId")).size() == 0) {
            return StubServer.reply("103", "购物车没有可结算的商品");
        }
        return StubServer.ok();
    }

    /** The whole cart of userId as ShopcartBean reads it. */
    static JsonObject whole(String userId) {
        JsonArray items = new JsonArray();
        int count = 0;
        int selectedCount = 0;
        int onShelf = 0;
        for (JsonElement element : cart(userId)) {
            JsonObject item = item(element.getAsJsonObject());
            items.add(item);
            count += item.get("num").getAsInt();
            if (item.get("shelves").getAsInt() == 1) {
                onShelf++;
                selectedCount += item.get("selected").getAsInt();
            }
        }
        double total = total(userId);
        double postFee = postFee(total);
        String orderDownTime = orderDownTime(userId);
        JsonObject reply = StubServer.ok();
        reply.addProperty("count", count);
        reply.addProperty("total", total);
        reply.addProperty("selectAll", onShelf > 0 && selectedCount == onShelf);
        reply.addProperty("selectedCount", selectedCount);
        reply.addProperty("onShellCount", onShelf);
        reply.addProperty("cartTip", "每天" + orderDownTime.substring(0, 5) + "前下单，次日7:00开门即取||");
        reply.addProperty("needPostFee", postFee > 0);
        reply.addProperty("postFee", postFee);
        reply.addProperty("postFeeTip", postFee > 0 ? "再买" + money(FREE_POST_FROM - total) + "元免运费" : "");
        reply.addProperty("overstepOneYuanLimit", false);
        reply.addProperty("now", new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA).format(new Date()));
        reply.addProperty("orderTimeLimit", orderDownTime);
        reply.add("listCartCommodity", items);
        reply.add("cartCommendList", commend(userId));
        return reply;
    }

    /** The day's order deadline of userId's area: its orderDownTime, as getOrderDownTime serves it. */
    static String orderDownTime(String userId) {
        JsonObject user = StubServer.user(userId);
        JsonObject config = user == null ? null : HomeEndpoints.areaConfig(user.get("areaCode").getAsString());
        return config == null ? ORDER_TIME_LIMIT : config.get("orderDownTime").getAsString();
    }

    /** The selected on-shelf lines of userId, in the cart-item shape. */
    static JsonArray selectedLines(String userId) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : cart(userId)) {
            JsonObject item = item(element.getAsJsonObject());
            if (item.get("shelves").getAsInt() == 1 && item.get("selected").getAsInt() == 1) {
                lines.add(item);
            }
        }
        return lines;
    }

    /** The sum of the selected on-shelf lines; a limited promotion is charged at the original price past its limit. */
    static double total(String userId) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement line : selectedLines(userId)) {
            total = total.add(BigDecimal.valueOf(lineTotal(line.getAsJsonObject())));
        }
        return total.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** What one cart item costs: salePrice up to the limit, originalPrice past it. */
    static double lineTotal(JsonObject item) {
        int num = item.get("num").getAsInt();
        int atSale = item.get("isLimit").getAsInt() == 1 ? Math.min(num, item.get("limitNum").getAsInt()) : num;
        return BigDecimal.valueOf(item.get("salePrice").getAsDouble()).multiply(BigDecimal.valueOf(atSale))
                .add(BigDecimal.valueOf(item.get("originalPrice").getAsDouble()).multiply(BigDecimal.valueOf(num - atSale)))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static double postFee(double total) {
        return total > 0 && total < FREE_POST_FROM ? POST_FEE : 0;
    }

    static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The commodity record of id (state "commodities"), or null. */
    static JsonObject commodity(int id) {
        for (JsonElement commodity : StubServer.state.getAsJsonArray("commodities")) {
            if (commodity.getAsJsonObject().get("id").getAsInt() == id) {
                return commodity.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price a commodity sells at: its promotion price while in an activity. */
    static double salePrice(JsonObject commodity) {
        return commodity.get("activityId").getAsInt() != 0
                ? commodity.get("promotionPrice").getAsDouble() : commodity.get("originalPrice").getAsDouble();
    }

    static JsonArray cart(String userId) {
        if (!carts().has(userId)) {
            carts().add(userId, new JsonArray());
        }
        return carts().getAsJsonArray(userId);
    }

    private static JsonObject carts() {
        if (!StubServer.state.has("carts")) {
            StubServer.state.add("carts", new JsonObject());
        }
        return StubServer.state.getAsJsonObject("carts");
    }

    private static JsonObject line(String userId, int commodityId) {
        for (JsonElement line : cart(userId)) {
            if (line.getAsJsonObject().get("commodityId").getAsInt() == commodityId) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more of commodityId in the cart, ticked; the reply carries the limit fields. */
    private static JsonObject addOne(StubServer.Request request) {
        String userId = request.param("userId");
        JsonObject commodity = commodity(request.intParam("commodityId", 0));
        if (StubServer.user(userId) == null) {
            return StubServer.reply("1", "用户不存在");
        }
        if (commodity == null || commodity.get("shelves").getAsInt() != 1) {
            return StubServer.reply("2", "该商品已下架");
        }
        JsonObject line = line(userId, commodity.get("id").getAsInt());
        if (line == null) {
            line = new JsonObject();
            line.addProperty("commodityId", commodity.get("id").getAsInt());
            line.addProperty("num", 0);
            cart(userId).add(line);
        }
        int num = line.get("num").getAsInt() + 1;
        line.addProperty("num", num);
        line.addProperty("selected", 1);
        JsonObject reply = StubServer.ok();
        int isLimit = commodity.get("isLimit").getAsInt();
        reply.addProperty("isLimit", isLimit);
        reply.addProperty("isOver", isLimit == 1 && num > commodity.get("limitNum").getAsInt() ? 1 : 0);
        reply.addProperty("limitNum", commodity.get("limitNum").getAsInt());
        return reply;
    }

    /** A cart line in the shape of listCartCommodity. */
    private static JsonObject item(JsonObject line) {
        JsonObject commodity = commodity(line.get("commodityId").getAsInt());
        JsonObject item = new JsonObject();
        item.addProperty("commodityId", commodity.get("id").getAsInt());
        item.addProperty("type", 0);
        item.add("alias", commodity.get("alias"));
        item.add("smallPic", commodity.get("smallPic"));
        item.add("weight", commodity.get("weight"));
        item.add("num", line.get("num"));
        item.addProperty("salePrice", salePrice(commodity));
        item.add("originalPrice", commodity.get("originalPrice"));
        item.add("shelves", commodity.get("shelves"));
        item.add("selected", line.get("selected"));
        item.add("isLimit", commodity.get("isLimit"));
        item.add("limitNum", commodity.get("limitNum"));
        item.addProperty("limitDesc", commodity.get("isLimit").getAsInt() == 1 ? "每人限购" + commodity.get("limitNum").getAsInt() + "份" : "");
        item.add("promotionMark", commodity.get("discountWord"));
        item.addProperty("tip", "");
        return item;
    }

    /** Recommended goods: on-shelf goods not in the cart. */
    private static JsonArray commend(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : StubServer.state.getAsJsonArray("commodities")) {
            JsonObject commodity = element.getAsJsonObject();
            if (list.size() < COMMEND_SIZE && commodity.get("shelves").getAsInt() == 1
                    && line(userId, commodity.get("id").getAsInt()) == null) {
                list.add(commendItem(commodity));
            }
        }
        return list;
    }

    /** A goods record in the shape of cartCommendList (also the recommended list's items). */
    static JsonObject commendItem(JsonObject commodity) {
        JsonObject item = new JsonObject();
        item.add("id", commodity.get("id"));
        item.add("alias", commodity.get("alias"));
        item.add("smallPic", commodity.get("smallPic"));
        item.addProperty("price", money(salePrice(commodity)));
        item.add("weight", commodity.get("weight"));
        item.add("discountWord", commodity.get("discountWord"));
        item.addProperty("mark", commodity.get("mark").getAsString());
        return item;
    }
}
