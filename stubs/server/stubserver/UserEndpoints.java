// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: users (state "users"), their codes, the server time and profile
 * updates.
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register() {
        StubServer.route("/hajFrontUser/getHajFrontUser.action", UserEndpoints::getHajFrontUser);
        StubServer.route("/hajFrontUser/getServerTime2.action", UserEndpoints::serverTime);
        StubServer.route("/frontUser/getServerTime2.action", UserEndpoints::serverTime);
        StubServer.route("/hajFrontUser/hajUserUpdate.action", UserEndpoints::update);
        // Balance and pay-password check for paying an order (cart-pay; the mine area owns the rest).
        StubServer.route("/hajFrontUser/getUserBalance.action", UserEndpoints::balance);
        StubServer.route("/hajFrontUser/getPayPwd.action", UserEndpoints::checkPayPwd);
    }

    /** The user record of userId. */
    static JsonObject getHajFrontUser(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("hajFrontUser", user);
        return reply;
    }

    /** The server's clock in the app's Chinese format. */
    static JsonObject serverTime(StubServer.Request request) {
        JsonObject reply = StubServer.ok();
        reply.addProperty("result", new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA).format(new Date()));
        return reply;
    }

    /** Sets each field sent (numbers stay numbers) on the user of id; answers the whole user. */
    static JsonObject update(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("id"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        for (Map.Entry<String, String> field : request.params.entrySet()) {
            String name = field.getKey();
            if (name.equals("id") || name.equals("sign")) {
                continue;
            }
            JsonElement old = user.get(name);
            boolean number = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber();
            user.add(name, number && !field.getValue().isEmpty()
                    ? new JsonPrimitive(new BigDecimal(field.getValue())) : new JsonPrimitive(field.getValue()));
        }
        JsonObject reply = StubServer.ok();
        reply.add("hajFrontUser", user);
        return reply;
    }

    /** The user's balance. */
    static JsonObject balance(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("balance", user.get("balance"));
        return reply;
    }

    /** Checks payPwd against the user's pay password. */
    static JsonObject checkPayPwd(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        if (!request.param("payPwd").equals(user.get("payPassword").getAsString())) {
            return StubServer.reply("2", "支付密码错误");
        }
        return StubServer.ok();
    }
}
