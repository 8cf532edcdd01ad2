// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in: trading history (state "trades"), recharge packages
 * ("rechargePackages"), the points mall ("integralGoods", "integralExchanges", "integralDetails")
 * and invitations ("invites").
 */
final class MineEndpoints {

    /** Rows a page of trades or points details holds (the app sends no page size). */
    private static final int PAGE_SIZE = 5;

    private MineEndpoints() {
    }

    static void register() {
        StubServer.route("/tradingHistory/getTradingHistory.action", MineEndpoints::tradingHistory);
        StubServer.route("/rechargePackage/getRechargePackage.action", MineEndpoints::rechargePackages);
        StubServer.route("/integralMall/app/list.action", MineEndpoints::integralGoods);
        StubServer.route("/integralMall/app/exchange.action", MineEndpoints::exchange);
        StubServer.route("/integralDetails/app/list.action", MineEndpoints::integralDetails);
        StubServer.route("/app/invite/queryInviteCode.action", MineEndpoints::inviteCode);
    }

    /** The user's trades, newest first, page currentPage; an empty page is "为空". */
    static JsonObject tradingHistory(StubServer.Request request) {
        return page(ofUser("trades", request.param("userId")), request.intParam("currentPage", 1), "tradingList");
    }

    static JsonObject rechargePackages(StubServer.Request request) {
        JsonArray packages = StubServer.state.getAsJsonArray("rechargePackages");
        if (packages == null || packages.size() == 0) {
            return StubServer.reply("0", "失败");
        }
        JsonObject reply = StubServer.ok();
        reply.add("rechargePackageList", packages);
        return reply;
    }

    /** The mall's goods with this user's status: 0 exchangeable, 1 exchanged, 2 sold out. */
    static JsonObject integralGoods(StubServer.Request request) {
        String userId = request.param("userId");
        JsonArray list = new JsonArray();
        for (JsonElement element : StubServer.state.getAsJsonArray("integralGoods")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("status", exchanged(userId, item.get("id").getAsInt()) ? 1 : item.get("stock").getAsInt() <= 0 ? 2 : 0);
            list.add(item);
        }
        if (list.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("list", list);
        return reply;
    }

    /** Exchanges item id for its points: the user's rating falls, a detail row and the coupon are added. */
    static JsonObject exchange(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        JsonObject item = null;
        for (JsonElement element : StubServer.state.getAsJsonArray("integralGoods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                item = element.getAsJsonObject();
            }
        }
        if (user == null || item == null) {
            return StubServer.reply("1", "商品不存在");
        }
        String userId = user.get("id").getAsString();
        int integral = item.get("integral").getAsInt();
        if (exchanged(userId, item.get("id").getAsInt())) {
            return StubServer.reply("1", "您已兑换过该商品");
        }
        if (item.get("stock").getAsInt() <= 0) {
            return StubServer.reply("1", "商品已抢光");
        }
        if (user.get("rating").getAsInt() < integral) {
            return StubServer.reply("1", "您当前积分不足");
        }
        user.addProperty("rating", user.get("rating").getAsInt() - integral);
        item.addProperty("stock", item.get("stock").getAsInt() - 1);
        JsonObject exchange = new JsonObject();
        exchange.addProperty("userId", user.get("id").getAsInt());
        exchange.addProperty("id", item.get("id").getAsInt());
        list("integralExchanges").add(exchange);
        JsonObject detail = new JsonObject();
        detail.addProperty("userId", user.get("id").getAsInt());
        detail.addProperty("remark", "兑换" + item.get("commodityName").getAsString());
        detail.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        detail.addProperty("detail", "-" + integral);
        list("integralDetails").add(detail);
        if (item.has("coupon")) {
            JsonObject coupon = item.getAsJsonObject("coupon").deepCopy();
            coupon.addProperty("userId", user.get("id").getAsInt());
            list("coupons").add(coupon);
        }
        return StubServer.ok();
    }

    /** The user's points changes, newest first, page pageNumber. */
    static JsonObject integralDetails(StubServer.Request request) {
        return page(ofUser("integralDetails", request.param("userId")), request.intParam("pageNumber", 1), "list");
    }

    /** The member's invite code in data{inviteCode}; a user without one is given one. */
    static JsonObject inviteCode(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("meberId"));
        if (user == null) {
            return StubServer.reply("-1", "用户不存在");
        }
        JsonObject invite = null;
        for (JsonElement element : list("invites")) {
            if (element.getAsJsonObject().get("userId").getAsString().equals(user.get("id").getAsString())) {
                invite = element.getAsJsonObject();
            }
        }
        if (invite == null) {
            invite = new JsonObject();
            invite.addProperty("userId", user.get("id").getAsInt());
            invite.addProperty("inviteCode", String.format("QH%04d", user.get("id").getAsInt()));
            list("invites").add(invite);
        }
        JsonObject data = new JsonObject();
        data.addProperty("inviteCode", invite.get("inviteCode").getAsString());
        JsonObject reply = StubServer.ok();
        reply.add("data", data);
        return reply;
    }

    /** The state list of this name, made empty when the data file has none. */
    private static JsonArray list(String name) {
        if (!StubServer.state.has(name)) {
            StubServer.state.add(name, new JsonArray());
        }
        return StubServer.state.getAsJsonArray(name);
    }

    private static boolean exchanged(String userId, int id) {
        for (JsonElement element : list("integralExchanges")) {
            JsonObject exchange = element.getAsJsonObject();
            if (exchange.get("userId").getAsString().equals(userId) && exchange.get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** The rows of state list name that belong to userId, newest createTime first. */
    private static List<JsonObject> ofUser(String name, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : list(name)) {
            if (element.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return rows;
    }

    private static JsonObject page(List<JsonObject> rows, int page, String key) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        if (list.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add(key, list);
        return reply;
    }
}
