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
        StubServer.route("/hajOrder/getOrderTime.action", OrderEndpoints::orderTimes);
        StubServer.route("/hajRecharge/getPayParams.action", OrderEndpoints::payParams);
        StubServer.route("/hajRecharge/getRechargeStatus.action", OrderEndpoints::rechargeStatus);
        StubServer.route("/payRecharge/getRechargeStatus.action", OrderEndpoints::rechargeStatus);
    }

    /** The orders of userId (state "orders") with status, normal (orderType 0) or group buy (1). */
    static JsonObject orderTimes(StubServer.Request request) {
        JsonArray list = new JsonArray();
        int page = request.intParam("currentPage", 1);
        int size = request.intParam("pageSize", 20);
        int index = 0;
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userId").getAsString().equals(request.param("userId"))
                    && (request.param("status").isEmpty() || order.get("status").getAsString().equals(request.param("status")))
                    && order.get("isGrouponOrder").getAsInt() == request.intParam("orderType", 0)
                    && index++ >= (page - 1) * size && list.size() < size) {
                JsonObject time = new JsonObject();
                time.addProperty("orderNo", order.get("orderNo").getAsString());
                time.addProperty("orderDate", order.get("createTime").getAsString());
                time.add("actualPayment", order.get("actualPayment"));
                time.addProperty("number", order.getAsJsonArray("orderDetailList").size());
                time.add("refund", order.get("refund"));
                list.add(time);
            }
        }
        if (list.size() == 0) {
            return StubServer.reply("0", "为空");
        }
        JsonObject reply = StubServer.ok();
        reply.add("hajOrderTime", list);
        return reply;
    }

    /**
     * Records a payment (state "payments", unpaid) and answers the parameters the app hands to
     * WeChat (payWay 1) or Alipay (2); billing decides whether it is ever paid.
     */
    static JsonObject payParams(StubServer.Request request) {
        if (request.intParam("totalFee", 0) <= 0) {
            return StubServer.reply("1", "支付金额错误");
        }
        if (!StubServer.state.has("payments")) {
            StubServer.state.add("payments", new JsonArray());
        }
        JsonArray payments = StubServer.state.getAsJsonArray("payments");
        String outTradeNo = "P" + System.currentTimeMillis() + (payments.size() + 1);
        JsonObject payment = new JsonObject();
        payment.addProperty("out_trade_no", outTradeNo);
        for (String key : new String[]{"payType", "payWay", "totalFee", "orderNo", "rechargeId", "accountAmount"}) {
            payment.addProperty(key, request.param(key));
        }
        payment.addProperty("paid", false);
        payments.add(payment);
        JsonObject reply = StubServer.ok();
        reply.addProperty("out_trade_no", outTradeNo);
        if (request.param("payWay").equals("1")) {
            reply.addProperty("appid", "wx0000000000000000");
            reply.addProperty("partnerid", "1000000000");
            reply.addProperty("prepayid", "wx" + outTradeNo);
            reply.addProperty("package", "Sign=WXPay");
            reply.addProperty("noncestr", Long.toHexString(outTradeNo.hashCode()));
            reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.addProperty("sign", "STANDIN");
        } else {
            reply.addProperty("orderInfo", "out_trade_no=" + outTradeNo + "&total_fee=" + request.param("totalFee"));
        }
        return reply;
    }

    /** "0" once billing has paid the payment of out_trade_no, "5" while unpaid. */
    static JsonObject rechargeStatus(StubServer.Request request) {
        if (StubServer.state.has("payments")) {
            for (JsonElement element : StubServer.state.getAsJsonArray("payments")) {
                JsonObject payment = element.getAsJsonObject();
                if (payment.get("out_trade_no").getAsString().equals(request.param("out_trade_no"))) {
                    return payment.get("paid").getAsBoolean() ? StubServer.ok() : StubServer.reply("5", "支付失败");
                }
            }
        }
        return StubServer.reply("4", "订单不存在");
    }

    private static JsonArray orders() {
        return StubServer.state.has("orders") ? StubServer.state.getAsJsonArray("orders") : new JsonArray();
    }
}
