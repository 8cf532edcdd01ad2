// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: orders, post fees, recharge and payment parameters, share-for-coupon.
 * Orders live in state "orders": getOrderInfo's hajOrder fields plus userId, orderCancelStatus and
 * orderCancelTime; group orders (isGrouponOrder 1) add the group fields their screens read.
 */
final class OrderEndpoints {

    /** Status texts by status code, as the order screens name them. */
    static final String[] STATUS_TEXTS = {"", "等待付款", "等待配送", "已发货", "已完成", "退款中", "已取消", "退款完成",
            "补单", "系统取消", "接龙中", "待拼成", "已拼成", "未拼成", "准备发货"};

    private OrderEndpoints() {
    }

    static void register() {
        // My orders, order detail and cancel, group orders.
        StubServer.route("/hajOrder/getOrderTime.action", OrderEndpoints::orderTimes);
        StubServer.route("/hajOrder/getPayOrderByStatus.action", OrderEndpoints::paidOrders);
        StubServer.route("/hajOrder/getGroupOrderInfo.action", OrderEndpoints::groupOrderInfo);
        StubServer.route("/order/getOrderInfo.action", OrderEndpoints::orderInfo);
        StubServer.route("/order/cancleOrder.action", OrderEndpoints::cancelOrder);
        StubServer.route("/shopOrder/cancleOrder.action", OrderEndpoints::cancelGroupOrder);

        // Third-party payment parameters and status (smallest version, for the coupon packages'
        // WeChat / Alipay payment): billing answers unpaid.
        StubServer.route("/hajRecharge/getPayParams.action", OrderEndpoints::payParams);
        StubServer.route("/hajRecharge/getRechargeStatus.action", OrderEndpoints::rechargeStatus);
        StubServer.route("/payRecharge/getRechargeStatus.action", OrderEndpoints::rechargeStatus);
    }

    /** A page of userId's orders, newest first, of status (all when absent) and orderType (0 plain, 1 group). */
    static JsonObject orderTimes(StubServer.Request request) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : ordersOf(request.param("userId"))) {
            if ((request.param("status").isEmpty() || order.get("status").getAsString().equals(request.param("status")))
                    && (request.param("orderType").isEmpty() || order.get("isGrouponOrder").getAsString().equals(request.param("orderType")))) {
                orders.add(order);
            }
        }
        if (orders.isEmpty()) {
            return StubServer.reply("0", "为空");
        }
        orders.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        int size = Math.max(request.intParam("pageSize", 20), 1);
        int from = (Math.max(request.intParam("currentPage", 1), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < orders.size() && i < from + size; i++) {
            JsonObject order = orders.get(i);
            JsonObject row = new JsonObject();
            row.add("orderNo", order.get("orderNo"));
            row.add("orderDate", order.get("createTime"));
            row.add("actualPayment", order.get("actualPayment"));
            row.addProperty("number", count(order));
            row.add("refund", order.get("refund"));
            row.addProperty("statusText", STATUS_TEXTS[order.get("status").getAsInt()]);
            page.add(row);
        }
        JsonObject reply = StubServer.ok();
        reply.add("hajOrderTime", page);
        return reply;
    }

    /** userId's paid orders not yet delivered (status 2 or 3), one page. */
    static JsonObject paidOrders(StubServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject order : ordersOf(request.param("userId"))) {
            int status = order.get("status").getAsInt();
            if (status == 2 || status == 3) {
                list.add(order);
            }
        }
        JsonObject reply = list.size() == 0 ? StubServer.reply("0", "为空") : StubServer.ok();
        reply.add("hajPayOrder", list);
        return reply;
    }

    /** One order of userId with its cancel state. */
    static JsonObject orderInfo(StubServer.Request request) {
        JsonObject order = find(request.param("orderNo"));
        if (order == null || !order.get("userId").getAsString().equals(request.param("userId"))) {
            return StubServer.reply("1", "订单不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("orderCancelTime", order.get("orderCancelTime"));
        reply.add("orderCancelStatus", order.get("orderCancelStatus"));
        reply.add("hajOrder", order);
        return reply;
    }

    /** Cancels an order that may still be cancelled; a balance payment goes back to the balance. */
    static JsonObject cancelOrder(StubServer.Request request) {
        JsonObject order = find(request.param("orderNo"));
        if (order == null) {
            return StubServer.reply("1", "订单不存在");
        }
        if (order.get("orderCancelStatus").getAsInt() != 1) {
            return StubServer.reply("1", "订单准备中，不可取消");
        }
        if (order.get("status").getAsInt() != 1 && order.get("paymentWay").getAsInt() == 0) {
            JsonObject user = StubServer.user(order.get("userId").getAsString());
            user.addProperty("balance", user.get("balance").getAsBigDecimal().add(paid(order)));
        }
        order.addProperty("status", 6);
        order.addProperty("orderCancelStatus", 0);
        return StubServer.ok();
    }

    /** The lists 我发起的 (initiated: the user is the group's head) of the user's group orders. */
    static JsonObject initiateList(StubServer.Request request) {
        return groupList(request, true);
    }

    /** The lists 我参与的 (joined: another user is the group's head) of the user's group orders. */
    static JsonObject participateList(StubServer.Request request) {
        return groupList(request, false);
    }

    private static JsonObject groupList(StubServer.Request request, boolean initiated) {
        String userId = request.param("userId");
        JsonArray list = new JsonArray();
        for (JsonObject order : ordersOf(userId)) {
            if (order.get("isGrouponOrder").getAsInt() == 1 && order.get("headId").getAsString().equals(userId) == initiated) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"orderNo", "groupId", "headId", "groupName", "description", "smallPic",
                        "imagePath", "groupPrice", "originalPrice", "headDiscountAmount", "discountTotal", "status"}) {
                    row.add(field, order.get(field));
                }
                row.add("laveNum", order.get("leftUserNum"));
                row.add("leftGroupTime", order.get("leftTime"));
                list.add(row);
            }
        }
        if (list.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        int size = CategoryEndpoints.PAGE_SIZE;
        int from = (Math.max(request.intParam("currentPage", 1), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            page.add(list.get(i));
        }
        JsonObject reply = StubServer.ok();
        reply.add("rapidList", page);
        return reply;
    }

    /** One group order, flat: the order, its goods line, its group and the head's picture. */
    static JsonObject groupOrderInfo(StubServer.Request request) {
        JsonObject order = find(request.param("orderNo"));
        if (order == null || order.get("isGrouponOrder").getAsInt() != 1) {
            return StubServer.reply("1", "订单不存在");
        }
        JsonObject reply = StubServer.ok();
        for (Map.Entry<String, JsonElement> field : order.entrySet()) {
            if (!field.getKey().equals("orderDetailList")) {
                reply.add(field.getKey(), field.getValue());
            }
        }
        JsonObject line = order.getAsJsonArray("orderDetailList").get(0).getAsJsonObject();
        reply.add("commodityName", line.get("commodityName"));
        reply.add("weight", line.get("weight"));
        reply.add("number", line.get("number"));
        reply.add("commodityListPrice", order.get("groupPrice"));
        reply.addProperty("totalOrder", paid(order));
        JsonObject head = StubServer.user(order.get("headId").getAsString());
        reply.addProperty("userHead", head == null ? "" : head.get("userHead").getAsString());
        if (!order.has("userHeads")) {
            reply.add("userHeads", new JsonArray());
        }
        return reply;
    }

    /** Cancels a group order still waiting for members (status 11). */
    static JsonObject cancelGroupOrder(StubServer.Request request) {
        JsonObject order = find(request.param("orderNo"));
        if (order == null || order.get("isGrouponOrder").getAsInt() != 1) {
            return StubServer.reply("1", "订单不存在");
        }
        if (order.get("status").getAsInt() != 11) {
            return StubServer.reply("1", "拼团已成功，不可取消");
        }
        order.addProperty("status", 6);
        order.addProperty("orderCancelStatus", 0);
        order.addProperty("leftTime", 0);
        return StubServer.ok();
    }

    /** WeChat (payWay 1) or Alipay (payWay 2) parameters for orderNo; the trade stays unpaid. */
    static JsonObject payParams(StubServer.Request request) {
        if (request.intParam("totalFee", 0) <= 0) {
            return StubServer.reply("1", "支付金额有误");
        }
        String tradeNo = "PAY" + request.param("payType") + request.param("orderNo") + System.currentTimeMillis();
        JsonObject reply = StubServer.ok();
        reply.addProperty("out_trade_no", tradeNo);
        if (request.param("payWay").equals("1")) {
            reply.addProperty("appid", "wx-stand-in");
            reply.addProperty("partnerid", "1000000001");
            reply.addProperty("prepayid", "prepay-" + tradeNo);
            reply.addProperty("package", "Sign=WXPay");
            reply.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.addProperty("sign", "stand-in");
        } else {
            reply.addProperty("orderInfo", "out_trade_no=" + tradeNo + "&total_fee=" + request.param("totalFee"));
        }
        return reply;
    }

    /** No trade is ever paid through the billing stand-ins. */
    static JsonObject rechargeStatus(StubServer.Request request) {
        return StubServer.reply("5", "支付失败");
    }

    private static List<JsonObject> ordersOf(String userId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement item : StubServer.state.getAsJsonArray("orders")) {
            if (item.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                orders.add(item.getAsJsonObject());
            }
        }
        return orders;
    }

    private static JsonObject find(String orderNo) {
        for (JsonElement item : StubServer.state.getAsJsonArray("orders")) {
            if (item.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(JsonObject order) {
        int number = 0;
        for (JsonElement line : order.getAsJsonArray("orderDetailList")) {
            number += line.getAsJsonObject().get("number").getAsInt();
        }
        return number;
    }

    /** What the user paid: goods, post fee and tip. */
    private static BigDecimal paid(JsonObject order) {
        return order.get("actualPayment").getAsBigDecimal().add(order.get("postFee").getAsBigDecimal())
                .add(order.get("dispensingTip").getAsBigDecimal());
    }
}
