// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Part of the backend stand-in: the user's coupons, exchange codes and coupon packages (state keys
 * "coupons", "couponCodes", "couponPackages" and "couponPackageOrders").
 */
final class CouponEndpoints {

    private static int packageSeq;

    private CouponEndpoints() {
    }

    static void register() {
        StubServer.route("/couponUserApp/getCouponByUserId.action", CouponEndpoints::couponsOfUser);
        StubServer.route("/couponUserApp/getCouponByCommodityNos.action", CouponEndpoints::validCoupons);
        StubServer.route("/couponUserApp/getNewUserCoupon.action", CouponEndpoints::newCoupons);
        StubServer.route("/couponUserApp/updateUserCouponRead.action", CouponEndpoints::markRead);
        StubServer.route("/couponUserApp/saveUserCoupon.action", CouponEndpoints::exchange);
        StubServer.route("/couponUserApp/listCommodityByCouponId.action", CouponEndpoints::commoditiesOfCoupon);
        StubServer.route("/ticketCoupon/ticketPackageDetail.action", CouponEndpoints::packageDetail);
        StubServer.route("/ticketCoupon/immediatePurchasePackage.action", CouponEndpoints::purchasePackage);
        StubServer.route("/ticketCoupon/updatePackageSaleStatus.action", CouponEndpoints::payPackage);
        StubServer.route("/ticketCoupon/ticketPackageSaleRecode.action", CouponEndpoints::saleRecords);
        StubServer.route("/ticketCoupon/ticketPackageOrderDetail.action", CouponEndpoints::packageOrderDetail);
    }

    /** All coupons of userId, used or not; isValidate says whether the end date has passed. */
    static JsonObject couponsOfUser(StubServer.Request request) {
        if (StubServer.user(request.param("userId")) == null) {
            return StubServer.reply("1", "用户不存在");
        }
        JsonArray list = coupons(request.param("userId"), false);
        JsonObject reply = list.size() == 0 ? StubServer.reply("0", "为空") : StubServer.ok();
        reply.add("couponList", list);
        return reply;
    }

    /** The user's usable coupons; the app picks those that fit the goods itself. */
    static JsonObject validCoupons(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.add("couponList", coupons(request.param("userId"), true));
        return reply;
    }

    /** Usable coupons sent to the user (sendType 1) not yet seen. */
    static JsonObject newCoupons(StubServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement coupon : coupons(request.param("userId"), true)) {
            JsonObject c = coupon.getAsJsonObject();
            if (c.get("sendType").getAsInt() == 1 && c.get("isRead").getAsInt() == 0) {
                list.add(c);
            }
        }
        JsonObject reply = StubServer.ok();
        reply.add("couponList", list);
        return reply;
    }

    /** Marks every coupon of userId read. */
    static JsonObject markRead(StubServer.Request request) {
        for (JsonElement coupon : coupons(request.param("userId"), false)) {
            coupon.getAsJsonObject().addProperty("isRead", 1);
        }
        return StubServer.ok();
    }

    /** Exchanges couponNo for a coupon of userId; unknown, used and expired codes are refused. */
    static JsonObject exchange(StubServer.Request request) {
        String userId = request.param("userId");
        String couponNo = request.param("couponNo");
        if (StubServer.user(userId) == null) {
            return StubServer.reply("1", "用户不存在");
        }
        JsonObject code = null;
        for (JsonElement item : StubServer.state.getAsJsonArray("couponCodes")) {
            if (item.getAsJsonObject().get("couponNo").getAsString().equalsIgnoreCase(couponNo)) {
                code = item.getAsJsonObject();
            }
        }
        if (code == null) {
            return StubServer.reply("1", "兑换码无效");
        }
        if (code.get("used").getAsInt() != 0) {
            return StubServer.reply("1", "兑换码已被使用");
        }
        if (code.get("expireDate").getAsString().compareTo(today()) < 0) {
            return StubServer.reply("1", "兑换码已过期");
        }
        code.addProperty("used", 1);
        JsonObject coupon = give(Integer.parseInt(userId), code.getAsJsonObject("coupon"), 0);
        JsonObject info = new JsonObject();
        info.add("couponId", coupon.get("couponId"));
        info.add("couponName", coupon.get("name"));
        info.add("couponMoney", coupon.get("couponMoney"));
        info.add("category", coupon.get("category"));
        info.add("beginTime", coupon.get("beginTime"));
        info.add("endTime", coupon.get("endTime"));
        JsonObject reply = StubServer.ok();
        reply.add("couponInfo", info);
        return reply;
    }

    /** A page (currentPage, from 1) of the goods the coupon couponId is limited to. */
    static JsonObject commoditiesOfCoupon(StubServer.Request request) {
        JsonObject coupon = template(request.param("couponId"));
        if (coupon == null) {
            return StubServer.reply("1", "优惠券不存在");
        }
        JsonArray goods = new JsonArray();
        for (JsonElement limited : coupon.getAsJsonArray("commodityList")) {
            for (JsonElement commodity : StubServer.state.getAsJsonArray("commodities")) {
                if (commodity.getAsJsonObject().get("id").getAsInt() == limited.getAsJsonObject().get("id").getAsInt()) {
                    goods.add(commodity);
                }
            }
        }
        if (goods.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        int size = CategoryEndpoints.PAGE_SIZE;
        int from = (Math.max(request.intParam("currentPage", 1), 1) - 1) * size;
        JsonObject reply = StubServer.ok();
        if (from < goods.size()) {
            JsonArray page = new JsonArray();
            for (int i = from; i < goods.size() && i < from + size; i++) {
                page.add(goods.get(i));
            }
            reply.add("commodityList", page);
        }
        return reply;
    }

    /** A package's sale details and the coupons it holds. */
    static JsonObject packageDetail(StubServer.Request request) {
        JsonObject pack = findPackage(request.param("packageId"));
        if (pack == null) {
            return StubServer.reply("1", "券包不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("ticketPackage", saleInfo(pack));
        reply.add("middleList", middleList(pack));
        return reply;
    }

    /** Creates an unpaid package order of userId; answers its packageCode. */
    static JsonObject purchasePackage(StubServer.Request request) {
        JsonObject pack = findPackage(request.param("packageId"));
        if (StubServer.user(request.param("userId")) == null) {
            return StubServer.reply("1", "用户不存在");
        }
        if (pack == null || pack.get("saleEndTime").getAsString().compareTo(today()) < 0) {
            return StubServer.reply("1", "券包已下架");
        }
        JsonObject order = new JsonObject();
        order.addProperty("packageCode", "TP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (++packageSeq));
        order.addProperty("userId", request.intParam("userId", 0));
        order.add("packageId", pack.get("packageId"));
        order.addProperty("createTime", now());
        order.add("payMoney", pack.get("packageSalePrice"));
        order.addProperty("payType", 0);
        order.addProperty("payTime", "");
        order.addProperty("status", 0);
        StubServer.state.getAsJsonArray("couponPackageOrders").add(order);
        JsonObject reply = StubServer.ok();
        reply.add("packageCode", order.get("packageCode"));
        return reply;
    }

    /** Pays an unpaid package order from the user's balance and gives the user its coupons. */
    static JsonObject payPackage(StubServer.Request request) {
        JsonObject order = findOrder(request.param("userId"), request.param("packageCode"));
        if (order == null) {
            return StubServer.reply("1", "订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            return StubServer.reply("1", "订单已支付");
        }
        JsonObject user = StubServer.user(request.param("userId"));
        BigDecimal balance = user.get("balance").getAsBigDecimal();
        BigDecimal price = order.get("payMoney").getAsBigDecimal();
        if (balance.compareTo(price) < 0) {
            return StubServer.reply("1", "余额不足");
        }
        user.addProperty("balance", balance.subtract(price));
        order.addProperty("payType", 3);
        order.addProperty("payTime", now());
        order.addProperty("status", 1);
        JsonObject pack = findPackage(order.get("packageId").getAsString());
        pack.addProperty("purchaseUsers", pack.get("purchaseUsers").getAsInt() + 1);
        for (JsonElement coupon : pack.getAsJsonArray("coupons")) {
            give(user.get("id").getAsInt(), coupon.getAsJsonObject(), coupon.getAsJsonObject().get("couponNumber").getAsInt() - 1);
        }
        return StubServer.ok();
    }

    /** The paid package orders of userId, newest first. */
    static JsonObject saleRecords(StubServer.Request request) {
        JsonArray saleList = new JsonArray();
        for (JsonElement item : StubServer.state.getAsJsonArray("couponPackageOrders")) {
            JsonObject order = item.getAsJsonObject();
            if (order.get("userId").getAsString().equals(request.param("userId")) && order.get("status").getAsInt() == 1) {
                JsonObject sale = new JsonObject();
                sale.add("ticketPackageName", findPackage(order.get("packageId").getAsString()).get("ticketPackageName"));
                sale.add("packageCode", order.get("packageCode"));
                sale.add("createTime", order.get("createTime"));
                sale.add("payMoney", order.get("payMoney"));
                JsonArray newestFirst = new JsonArray();
                newestFirst.add(sale);
                newestFirst.addAll(saleList);
                saleList = newestFirst;
            }
        }
        JsonObject reply = StubServer.ok();
        reply.add("saleList", saleList);
        return reply;
    }

    /** One package order of userId: the package's sale details with the order's own fields. */
    static JsonObject packageOrderDetail(StubServer.Request request) {
        JsonObject order = findOrder(request.param("userId"), request.param("packageCode"));
        if (order == null) {
            return StubServer.reply("1", "订单不存在");
        }
        JsonObject pack = findPackage(order.get("packageId").getAsString());
        JsonObject packageOrder = saleInfo(pack);
        for (String field : new String[]{"packageCode", "createTime", "payMoney", "payType", "payTime"}) {
            packageOrder.add(field, order.get(field));
        }
        JsonObject reply = StubServer.ok();
        reply.add("packageOrder", packageOrder);
        reply.add("middleList", middleList(pack));
        return reply;
    }

    /** The coupons of userId (only unused, unexpired ones when usable), isValidate kept up to date. */
    private static JsonArray coupons(String userId, boolean usable) {
        JsonArray list = new JsonArray();
        for (JsonElement item : StubServer.state.getAsJsonArray("coupons")) {
            JsonObject coupon = item.getAsJsonObject();
            if (!coupon.get("userId").getAsString().equals(userId)) {
                continue;
            }
            if (coupon.get("endTime").getAsString().compareTo(today()) < 0) {
                coupon.addProperty("isValidate", 1);
            }
            if (!usable || coupon.get("isUsed").getAsInt() == 0 && coupon.get("isValidate").getAsInt() == 0) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** Gives userId 1 + extra new unread coupons made from template; returns the last. */
    private static JsonObject give(int userId, JsonObject template, int extra) {
        JsonArray coupons = StubServer.state.getAsJsonArray("coupons");
        JsonObject coupon = null;
        for (int n = 0; n <= extra; n++) {
            int id = 0;
            for (JsonElement item : coupons) {
                id = Math.max(id, item.getAsJsonObject().get("id").getAsInt());
            }
            coupon = template.deepCopy();
            coupon.remove("couponNumber");
            coupon.addProperty("id", id + 1);
            coupon.addProperty("userId", userId);
            coupon.addProperty("reason", "");
            coupon.addProperty("sendType", 0);
            coupon.addProperty("isUsed", 0);
            coupon.addProperty("isValidate", 0);
            coupon.addProperty("isRead", 0);
            coupons.add(coupon);
        }
        return coupon;
    }

    /** The coupon couponId as users hold it, as an exchange code gives it or as a package holds it. */
    private static JsonObject template(String couponId) {
        for (JsonElement item : StubServer.state.getAsJsonArray("coupons")) {
            if (item.getAsJsonObject().get("couponId").getAsString().equals(couponId)) {
                return item.getAsJsonObject();
            }
        }
        for (JsonElement item : StubServer.state.getAsJsonArray("couponCodes")) {
            if (item.getAsJsonObject().getAsJsonObject("coupon").get("couponId").getAsString().equals(couponId)) {
                return item.getAsJsonObject().getAsJsonObject("coupon");
            }
        }
        for (JsonElement pack : StubServer.state.getAsJsonArray("couponPackages")) {
            for (JsonElement item : pack.getAsJsonObject().getAsJsonArray("coupons")) {
                if (item.getAsJsonObject().get("couponId").getAsString().equals(couponId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject findPackage(String packageId) {
        for (JsonElement item : StubServer.state.getAsJsonArray("couponPackages")) {
            if (item.getAsJsonObject().get("packageId").getAsString().equals(packageId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findOrder(String userId, String packageCode) {
        for (JsonElement item : StubServer.state.getAsJsonArray("couponPackageOrders")) {
            JsonObject order = item.getAsJsonObject();
            if (order.get("packageCode").getAsString().equals(packageCode) && order.get("userId").getAsString().equals(userId)) {
                return order;
            }
        }
        return null;
    }

    /** The package without its coupon templates. */
    private static JsonObject saleInfo(JsonObject pack) {
        JsonObject info = pack.deepCopy();
        info.remove("coupons");
        return info;
    }

    private static JsonArray middleList(JsonObject pack) {
        JsonArray middleList = new JsonArray();
        for (JsonElement item : pack.getAsJsonArray("coupons")) {
            JsonObject row = new JsonObject();
            row.add("couponName", item.getAsJsonObject().get("name"));
            row.add("remark", item.getAsJsonObject().get("remark"));
            row.add("couponNumber", item.getAsJsonObject().get("couponNumber"));
            middleList.add(row);
        }
        return middleList;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
