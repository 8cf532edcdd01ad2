// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: orders, post fees, recharge and payment parameters, share-for-coupon.
 * Orders live in state "orders": getOrderInfo's hajOrder fields plus userId, orderCancelStatus and
 * orderCancelTime; group orders (isGrouponOrder 1) add the group fields their screens read.
 */
final class OrderEndpoints {

    /** The coupon a shared order earns. */
    static final double SHARE_COUPON_MONEY = 5;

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

        // Checkout, payment and share-for-coupon.
        StubServer.route("/hajOrder/getOrderDetailByCart.action", OrderEndpoints::orderDetailByCart);
        StubServer.route("/hajOrder/getConfirmGroupOrderInfo.action", OrderEndpoints::confirmGroupOrderInfo);
        StubServer.route("/hajOrderPostFee/getHajOrderPostFee.action", OrderEndpoints::postFee);
        StubServer.route("/hajOrder/saveOrderByCart.action", OrderEndpoints::saveOrderByCart);
        StubServer.route("/hajOrder/saveGroupBuyingOrder.action", OrderEndpoints::saveGroupBuyingOrder);
        StubServer.route("/hajOrder/updateOrderStatus.action", OrderEndpoints::updateOrderStatus);
        StubServer.route("/hajRecharge/getPayParams.action", OrderEndpoints::payParams);
        StubServer.route("/hajRecharge/getRechargeStatus.action", OrderEndpoints::rechargeStatus);
        StubServer.route("/payRecharge/getRechargeStatus.action", OrderEndpoints::rechargeStatus);
        StubServer.route("/hajShareCouponApp/getAwardRecords.action", OrderEndpoints::awardRecords);
        StubServer.route("/hajShareCouponApp/createGift.action", OrderEndpoints::createGift);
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

    /** One group order, flat: the order, its goods line and money, its group and the head's picture. */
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
        // The detail shows totalOrder as 商品总额 and commodityListPrice × number as 实付: the goods at the
        // group price, and the charge a piece.
        BigDecimal number = line.get("number").getAsBigDecimal();
        reply.addProperty("commodityListPrice", paid(order).divide(number, 2, RoundingMode.HALF_UP));
        reply.addProperty("totalOrder", order.get("groupPrice").getAsBigDecimal().multiply(number));
        JsonObject head = StubServer.user(order.get("headId").getAsString());
        reply.addProperty("userHead", head == null ? "" : head.get("userHead").getAsString());
        if (!order.has("userHeads")) {
            reply.add("userHeads", new JsonArray());
        }
        return reply;
    }

    /** Cancels a group order still waiting for members (status 11), giving its place back; a balance payment goes back to the balance. */
    static JsonObject cancelGroupOrder(StubServer.Request request) {
        JsonObject order = find(request.param("orderNo"));
        if (order == null || order.get("isGrouponOrder").getAsInt() != 1) {
            return StubServer.reply("1", "订单不存在");
        }
        if (order.get("status").getAsInt() != 11) {
            return StubServer.reply("1", "拼团已成功，不可取消");
        }
        if (order.get("paymentWay").getAsInt() == 0) {
            JsonObject user = StubServer.user(order.get("userId").getAsString());
            user.addProperty("balance", user.get("balance").getAsBigDecimal().add(paid(order)));
        }
        order.addProperty("status", 6);
        order.addProperty("orderCancelStatus", 0);
        order.addProperty("leftTime", 0);
        regroup(order, -1);
        return StubServer.ok();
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

    /** The confirm screen of a cart order: the selected lines, totals, post fee, tip and the user's coupons. */
    static JsonObject orderDetailByCart(StubServer.Request request) {
        String userId = request.param("userId");
        JsonArray lines = CartEndpoints.selectedLines(userId);
        if (lines.size() == 0) {
            return StubServer.reply("1", "购物车没有可结算的商品");
        }
        double total = CartEndpoints.total(userId);
        JsonObject reply = StubServer.ok();
        reply.addProperty("total", total);
        reply.addProperty("count", count(lines));
        reply.addProperty("postFee", CartEndpoints.postFee(total));
        reply.addProperty("discountTotal", discount(lines));
        reply.addProperty("reward", "1");
        reply.add("commodityList", lines);
        reply.add("couponMap", couponMap(userId, total));
        return reply;
    }

    /**
     * The confirm screen of a group order: groupId names a group buy of state "groupBuys"
     * (id, name, groupPic, groupPrice, originalPrice); the discountTotal is the head's discount a piece times the count.
     */
    static JsonObject confirmGroupOrderInfo(StubServer.Request request) {
        JsonObject group = find(StubServer.state.getAsJsonArray("groupBuys"), "id", request.param("groupId"));
        if (group == null) {
            return StubServer.reply("1", "团购不存在");
        }
        int count = Math.max(1, request.intParam("commodityCount", 1));
        JsonArray lines = new JsonArray();
        lines.add(groupItem(group, count));
        double totalPrice = BigDecimal.valueOf(group.get("groupPrice").getAsDouble()).multiply(BigDecimal.valueOf(count))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        JsonObject reply = StubServer.ok();
        reply.addProperty("total", totalPrice);
        reply.addProperty("totalPrice", totalPrice);
        reply.addProperty("count", count);
        reply.addProperty("postFee", 0);
        reply.addProperty("discountTotal", new BigDecimal("0" + request.param("headDiscountAmount")).multiply(BigDecimal.valueOf(count))
                .setScale(2, RoundingMode.HALF_UP).doubleValue());
        reply.addProperty("reward", "1");
        reply.addProperty("deliveryTime", "成团后次日7:00开门即取");
        reply.add("commodityList", lines);
        reply.add("couponMap", couponMap(request.param("userId"), 0));
        return reply;
    }

    /** A group buy as one line of the cart-item shape (its id stands for the commodity). */
    private static JsonObject groupItem(JsonObject group, int count) {
        JsonObject item = new JsonObject();
        item.add("commodityId", group.get("id"));
        item.add("alias", group.get("name"));
        item.add("smallPic", group.get("groupPic"));
        item.addProperty("weight", group.has("weight") ? group.get("weight").getAsString() : "");
        item.addProperty("num", count);
        item.addProperty("salePrice", group.get("groupPrice").getAsDouble());
        item.addProperty("originalPrice", group.get("originalPrice").getAsDouble());
        item.addProperty("shelves", 1);
        item.addProperty("selected", 1);
        return item;
    }

    /** The post-fee rule. */
    static JsonObject postFee(StubServer.Request request) {
        JsonObject result = new JsonObject();
        result.addProperty("postFee", CartEndpoints.POST_FEE);
        result.addProperty("freeFrom", CartEndpoints.FREE_POST_FROM);
        JsonObject reply = StubServer.ok();
        reply.add("result", result);
        return reply;
    }

    /**
     * Makes an unpaid order of the selected cart lines and takes them out of the cart. money must be
     * what the server computes (total − coupon + tip + post fee), else "117".
     */
    static JsonObject saveOrderByCart(StubServer.Request request) {
        String userId = request.param("userId");
        JsonObject user = StubServer.user(userId);
        JsonArray lines = CartEndpoints.selectedLines(userId);
        if (user == null || lines.size() == 0) {
            return StubServer.reply("1", "购物车没有可结算的商品");
        }
        double total = CartEndpoints.total(userId);
        JsonObject coupon = find(couponMap(userId, total).getAsJsonArray("validCouponList"), "id", request.param("couponId"));
        double couponMoney = coupon == null ? 0 : coupon.get("couponMoney").getAsDouble();
        double tip = Double.parseDouble("0" + request.param("dispensingTip"));
        double postFee = CartEndpoints.postFee(total);
        double goods = BigDecimal.valueOf(Math.max(0, total - couponMoney)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        double payable = BigDecimal.valueOf(goods).add(BigDecimal.valueOf(tip))
                .add(BigDecimal.valueOf(postFee)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        if (Math.abs(payable - Double.parseDouble("0" + request.param("money"))) > 0.005) {
            return StubServer.reply("117", "订单金额有变化，请重新下单");
        }
        JsonObject order = newOrder(user, lines, goods, 0);
        order.addProperty("postFee", postFee);
        order.addProperty("dispensingTip", tip);
        order.addProperty("counponMoney", couponMoney);
        order.addProperty("discountTotal", discount(lines));
        if (coupon != null) {
            find(StubServer.state.getAsJsonArray("coupons"), "id", request.param("couponId")).addProperty("isUsed", 1);
        }
        JsonArray kept = new JsonArray();
        for (JsonElement line : CartEndpoints.cart(userId)) {
            if (find(lines, "commodityId", line.getAsJsonObject().get("commodityId").getAsString()) == null) {
                kept.add(line);
            }
        }
        StubServer.state.getAsJsonObject("carts").add(userId, kept);
        return saved(order);
    }

    /**
     * Makes an unpaid group order of commodityCount of the group buy groupBuyingId, with its group's fields:
     * a new head (headId 0) heads it under the user's id and pays its headDiscountAmount less a piece; the cart stays.
     */
    static JsonObject saveGroupBuyingOrder(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        JsonObject group = find(StubServer.state.getAsJsonArray("groupBuys"), "id", request.param("groupBuyingId"));
        if (user == null || group == null) {
            return StubServer.reply("1", "团购不存在");
        }
        int count = Math.max(1, request.intParam("commodityCount", 1));
        JsonArray lines = new JsonArray();
        lines.add(groupItem(group, count));
        int headId = request.intParam("headId", 0);
        BigDecimal headDiscount = headId == 0 ? group.get("headDiscountAmount").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal piece = group.get("groupPrice").getAsBigDecimal().subtract(headDiscount);
        JsonObject order = newOrder(user, lines, piece.multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP).doubleValue(), 1);
        order.addProperty("dispensingTip", Double.parseDouble("0" + request.param("dispensingTip")));
        order.addProperty("groupBuyingId", group.get("id").getAsInt());
        order.addProperty("headId", headId == 0 ? user.get("id").getAsInt() : headId);
        String[][] fields = {{"groupId", "id"}, {"groupType", "groupType"}, {"groupName", "name"}, {"description", "description"},
                {"smallPic", "groupPic"}, {"imagePath", "groupPic"}, {"groupPrice", "groupPrice"}, {"originalPrice", "originalPrice"},
                {"userNum", "userNum"}};
        for (String[] field : fields) {
            order.add(field[0], group.get(field[1]));
        }
        order.addProperty("headDiscountAmount", headDiscount);
        order.addProperty("discountTotal", headDiscount.multiply(BigDecimal.valueOf(count)));
        order.addProperty("leftUserNum", 0);
        order.addProperty("leftTime", 0);
        order.add("userHeads", new JsonArray());
        return saved(order);
    }

    /**
     * Keeps a number group (groupType 2) and its orders waiting for members (11) in step when order joins
     * (step 1, on payment) or leaves (step -1, cancelled): a new head opens the group in its group buy's
     * groupHeadVos, a member takes or gives back one of the head's places (laveNum), a leaving head takes the
     * group off. The last place taken forms the group: its orders become 已拼成 (12) and it leaves groupHeadVos.
     */
    private static void regroup(JsonObject order, int step) {
        JsonObject groupBuy = find(section("groupBuys"), "id", order.get("groupId").getAsString());
        if (groupBuy == null || groupBuy.get("groupType").getAsInt() != 2) {
            return;
        }
        JsonArray heads = groupBuy.getAsJsonArray("groupHeadVos");
        String headId = order.get("headId").getAsString();
        boolean isHead = headId.equals(order.get("userId").getAsString());
        JsonObject head = find(heads, "headId", headId);
        if (head == null && isHead && step > 0) {
            head = new JsonObject();
            head.addProperty("headId", order.get("headId").getAsInt());
            head.add("headName", StubServer.user(headId).get("username"));
            head.add("laveNum", groupBuy.get("userNum"));
            head.add("leftGroupTime", groupBuy.get("leftTime"));
            heads.add(head);
        }
        if (head == null) {
            return;
        }
        if (isHead && step < 0) {
            heads.remove(head);
            return;
        }
        if (step > 0) {
            order.addProperty("status", 11);
        }
        int left = head.get("laveNum").getAsInt() - step;
        head.addProperty("laveNum", left);
        List<JsonObject> members = new ArrayList<>();
        JsonArray userHeads = new JsonArray();
        for (JsonElement item : section("orders")) {
            JsonObject member = item.getAsJsonObject();
            if (member.get("isGrouponOrder").getAsInt() == 1 && member.get("status").getAsInt() == 11
                    && member.get("groupId").getAsString().equals(order.get("groupId").getAsString())
                    && member.get("headId").getAsString().equals(headId)) {
                members.add(member);
                userHeads.add(StubServer.user(member.get("userId").getAsString()).get("userHead"));
            }
        }
        for (JsonObject member : members) {
            member.addProperty("status", left == 0 ? 12 : 11);
            member.addProperty("leftUserNum", left);
            member.add("leftTime", left == 0 ? new JsonPrimitive(0) : head.get("leftGroupTime"));
            member.add("userHeads", userHeads.deepCopy());
        }
        if (left == 0) {
            heads.remove(head);
        }
    }

    /** Balance payment: "3" already paid, "4" too little balance; else the balance falls and the order is paid. */
    static JsonObject updateOrderStatus(StubServer.Request request) {
        JsonObject order = order(request.param("orderNo"));
        if (order == null) {
            return StubServer.reply("1", "订单不存在");
        }
        if (order.get("status").getAsInt() != 1) {
            return StubServer.reply("3", "订单已支付，请勿重复支付");
        }
        JsonObject user = StubServer.user(order.get("userId").getAsString());
        BigDecimal balance = user.get("balance").getAsBigDecimal();
        BigDecimal payment = paid(order);
        if (balance.compareTo(payment) < 0) {
            return StubServer.reply("4", "余额不足");
        }
        user.addProperty("balance", balance.subtract(payment).doubleValue());
        paid(order, 0);
        return StubServer.ok();
    }

    /**
     * WeChat (payWay 1) or Alipay (payWay 2) parameters for an order, a recharge or a coupon
     * package; the payment is recorded unpaid under its out_trade_no.
     */
    static JsonObject payParams(StubServer.Request request) {
        String orderNo = request.param("orderNo");
        if ("2".equals(request.param("payType"))) {
            JsonObject order = order(orderNo);
            if (order == null) {
                return StubServer.reply("1", "订单不存在");
            }
            if (order.get("status").getAsInt() != 1) {
                return StubServer.reply("3", "订单已支付，请勿重复支付");
            }
        }
        JsonArray payments = section("payments");
        String outTradeNo = "PAY" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (payments.size() + 1);
        JsonObject payment = new JsonObject();
        payment.addProperty("out_trade_no", outTradeNo);
        payment.addProperty("payType", request.intParam("payType", 0));
        payment.addProperty("payWay", request.intParam("payWay", 0));
        payment.addProperty("totalFee", request.intParam("totalFee", 0));
        payment.addProperty("orderNo", orderNo);
        payment.addProperty("paid", false);
        payments.add(payment);
        JsonObject reply = StubServer.ok();
        reply.addProperty("out_trade_no", outTradeNo);
        if ("1".equals(request.param("payWay"))) {
            // These fields only have the shape of WeChat Pay's app payment parameters. In WeChat
            // Pay, prepayid comes from its unified-order call and sign is computed over the
            // parameters with the merchant key. Here, prepayid is "wx" plus out_trade_no, sign is
            // a hex hash of out_trade_no, and WeChat is never contacted, so these values cannot
            // start a real WeChat payment.
            reply.addProperty("appid", "wx0000000000000000");
            reply.addProperty("partnerid", "1900000000");
            reply.addProperty("prepayid", "wx" + outTradeNo);
            reply.addProperty("package", "Sign=WXPay");
            reply.addProperty("noncestr", Integer.toHexString(outTradeNo.hashCode()));
            reply.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            reply.addProperty("sign", Integer.toHexString((outTradeNo + "sign").hashCode()).toUpperCase(Locale.ROOT));
        } else {
            // An Alipay order string carries a signature computed over its parameters and needs an
            // order that Alipay knows. Here, sign is a fixed text and no order is opened with
            // Alipay, so only the string's layout matches a real one.
            reply.addProperty("orderInfo", "app_id=2021000000000000&out_trade_no=" + outTradeNo
                    + "&total_amount=" + CartEndpoints.money(request.intParam("totalFee", 0) / 100.0) + "&sign=stand-in");
        }
        return reply;
    }

    /** A recorded payment: "0" paid, "5" not paid. */
    static JsonObject rechargeStatus(StubServer.Request request) {
        JsonObject payment = find(section("payments"), "out_trade_no", request.param("out_trade_no"));
        if (payment == null) {
            return StubServer.reply("1", "支付记录不存在");
        }
        return payment.get("paid").getAsBoolean() ? StubServer.ok() : StubServer.reply("5", "支付失败");
    }

    /** The share-for-coupon settings and the latest coupons won by sharing. */
    static JsonObject awardRecords(StubServer.Request request) {
        JsonObject configure = new JsonObject();
        configure.addProperty("isOpen", "1");
        configure.addProperty("defaultsImg", "https://img.shop.example/images/share/before.png");
        configure.addProperty("succImg", "https://img.shop.example/images/share/after.png");
        configure.addProperty("shareLink", "https://m.shop.example/share/gift");
        configure.addProperty("inviteCode", "HJ" + request.param("userId"));
        configure.addProperty("shareIconImg", "https://img.shop.example/images/share/icon.png");
        configure.addProperty("shareTitle", "鲜邻社送你无门槛优惠券");
        configure.addProperty("shareContent", "新鲜蔬果次日达，领券立减");
        JsonArray records = new JsonArray();
        JsonArray gifts = section("shareGifts");
        for (int i = gifts.size() - 1; i >= 0; i--) {
            JsonObject record = new JsonObject();
            record.add("username", gifts.get(i).getAsJsonObject().get("username"));
            record.add("couponMoney", gifts.get(i).getAsJsonObject().get("couponMoney"));
            records.add(record);
        }
        JsonObject reply = StubServer.ok();
        reply.add("shareConfigure", configure);
        reply.add("couponRecords", records);
        return reply;
    }

    /** After sharing a paid order: gives the user a coupon (state "coupons"), once per order. */
    static JsonObject createGift(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        JsonObject order = order(request.param("orderCode"));
        if (user == null || order == null || !order.get("userId").getAsString().equals(request.param("userId"))
                || order.get("status").getAsInt() == 1) {
            return StubServer.reply("1", "订单不存在或未支付");
        }
        if (find(section("shareGifts"), "orderNo", request.param("orderCode")) != null) {
            return StubServer.reply("2", "该订单已领取过分享红包");
        }
        JsonArray coupons = section("coupons");
        int id = 1;
        for (JsonElement coupon : coupons) {
            id = Math.max(id, coupon.getAsJsonObject().get("id").getAsInt() + 1);
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject coupon = new JsonObject();
        coupon.add("userId", user.get("id"));
        coupon.addProperty("id", id);
        coupon.addProperty("couponId", 5);
        coupon.addProperty("name", "分享红包");
        coupon.addProperty("couponMoney", SHARE_COUPON_MONEY);
        coupon.addProperty("rule", 0);
        coupon.addProperty("condition", "无门槛");
        coupon.addProperty("remark", "分享订单获得");
        coupon.addProperty("reason", "");
        coupon.addProperty("beginTime", today);
        coupon.addProperty("endTime", "2099-12-31");
        coupon.addProperty("type", 1);
        coupon.addProperty("category", 0);
        coupon.addProperty("sendType", 0);
        coupon.addProperty("isUsed", 0);
        coupon.addProperty("isValidate", 0);
        coupon.addProperty("isRead", 0);
        coupon.add("commodityList", new JsonArray());
        coupons.add(coupon);
        JsonObject gift = new JsonObject();
        gift.add("userId", user.get("id"));
        gift.addProperty("orderNo", request.param("orderCode"));
        gift.add("username", user.get("username"));
        gift.addProperty("couponMoney", SHARE_COUPON_MONEY);
        section("shareGifts").add(gift);
        JsonObject reply = StubServer.ok();
        reply.addProperty("couponName", "分享红包");
        reply.addProperty("couponMoney", CartEndpoints.money(SHARE_COUPON_MONEY).replaceAll("\\.?0+$", ""));
        return reply;
    }

    /** The user's unused coupons for an order of total: validCouponList and invalidCouponList. */
    private static JsonObject couponMap(String userId, double total) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        for (JsonElement element : section("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.get("userId").getAsString().equals(userId) || coupon.get("isUsed").getAsInt() != 0
                    || coupon.get("endTime").getAsString().compareTo(today) < 0) {
                continue;
            }
            if (total > 0 && coupon.get("rule").getAsDouble() <= total) {
                valid.add(coupon);
            } else {
                JsonObject unusable = coupon.deepCopy();
                unusable.addProperty("reason", "未满" + CartEndpoints.money(coupon.get("rule").getAsDouble()) + "元");
                invalid.add(unusable);
            }
        }
        JsonObject map = new JsonObject();
        map.add("validCouponList", valid);
        map.add("invalidCouponList", invalid);
        return map;
    }

    /** An unpaid order of lines (cart-item shape) in the shape of getOrderInfo's hajOrder; payable is the goods' payment. */
    private static JsonObject newOrder(JsonObject user, JsonArray lines, double payable, int group) {
        JsonArray orders = section("orders");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%05d", orders.size() + 1));
        order.add("userId", user.get("id"));
        order.addProperty("status", 1);
        order.addProperty("isGrouponOrder", group);
        order.addProperty("paymentWay", 0);
        order.add("receiver", user.get("receiver"));
        order.add("residential", user.get("residential"));
        order.add("address", user.get("address"));
        order.addProperty("createTime", time.format(new Date()));
        order.addProperty("paymentTime", "");
        order.addProperty("deliveryTime", "");
        order.addProperty("actualPayment", payable);
        order.addProperty("postFee", 0);
        order.addProperty("dispensingTip", 0);
        order.addProperty("counponMoney", 0);
        order.addProperty("discountTotal", 0);
        order.addProperty("refund", 0);
        order.addProperty("points", 0);
        order.addProperty("orderCancelStatus", 0);
        order.addProperty("orderCancelTime", "");
        JsonArray details = new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("commodityNo", line.get("commodityId").getAsString());
            detail.add("commodityName", line.get("alias"));
            detail.add("weight", line.get("weight"));
            detail.add("number", line.get("num"));
            detail.addProperty("actualPayment", BigDecimal.valueOf(line.get("salePrice").getAsDouble())
                    .multiply(BigDecimal.valueOf(line.get("num").getAsInt())).setScale(2, RoundingMode.HALF_UP).doubleValue());
            details.add(detail);
        }
        order.add("orderDetailList", details);
        orders.add(order);
        return order;
    }

    /** The saved order's reply: orderNo and the amount to charge (goods, post fee and tip). */
    private static JsonObject saved(JsonObject order) {
        JsonObject reply = StubServer.ok();
        reply.add("orderNo", order.get("orderNo"));
        reply.addProperty("total", paid(order).doubleValue());
        return reply;
    }

    /** Marks order paid by paymentWay (0 balance, 1 WeChat, 2 Alipay), with its points; a number group's order joins its group. */
    static void paid(JsonObject order, int paymentWay) {
        order.addProperty("status", 2);
        order.addProperty("paymentWay", paymentWay);
        order.addProperty("paymentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.addProperty("points", (int) order.get("actualPayment").getAsDouble());
        if (order.get("isGrouponOrder").getAsInt() == 1) {
            regroup(order, 1);
        }
    }

    static JsonObject order(String orderNo) {
        return find(section("orders"), "orderNo", orderNo);
    }

    private static int count(JsonArray lines) {
        int count = 0;
        for (JsonElement line : lines) {
            count += line.getAsJsonObject().get("num").getAsInt();
        }
        return count;
    }

    /** What the promotions save on lines: (original − sale) up to each limit. */
    private static double discount(JsonArray lines) {
        BigDecimal discount = BigDecimal.ZERO;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            BigDecimal full = BigDecimal.valueOf(line.get("originalPrice").getAsDouble()).multiply(BigDecimal.valueOf(line.get("num").getAsInt()));
            discount = discount.add(full.subtract(BigDecimal.valueOf(CartEndpoints.lineTotal(line))));
        }
        return discount.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The list section of state named name, made empty when the data file has none. */
    private static JsonArray section(String name) {
        if (!StubServer.state.has(name)) {
            StubServer.state.add(name, new JsonArray());
        }
        return StubServer.state.getAsJsonArray(name);
    }

    /** The first object of list whose field reads value, or null. */
    private static JsonObject find(JsonArray list, String field, String value) {
        if (list == null) {
            return null;
        }
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }
}
