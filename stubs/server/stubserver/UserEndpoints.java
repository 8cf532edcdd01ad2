// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: users (state "users"), their codes, login, passwords, WeChat
 * binding (and WeChat's own sign-in service), the server time and profile updates.
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register() {
        StubServer.route("/hajFrontUser/getHajFrontUser.action", UserEndpoints::getHajFrontUser);
        StubServer.route("/hajFrontUser/getServerTime2.action", UserEndpoints::serverTime);
        StubServer.route("/frontUser/getServerTime2.action", UserEndpoints::serverTime);
        StubServer.route("/hajFrontUser/hajUserUpdate.action", UserEndpoints::update);
        // Login: codes by SMS and voice, code or password login, passwords, WeChat binding.
        StubServer.route("/smsPush/getLoginVerificationCode.action", r -> sendCode(r.param("mobile"), false));
        StubServer.route("/smsPush/getLoginCodeTTS.action", r -> sendCode(r.param("mobile"), false));
        StubServer.route("/smsPush/getUpdatePhoneCode.action", r -> sendCode(r.param("phone"), false));
        StubServer.route("/smsPush/getUpdatePwdCode.action", r -> sendCode(r.param("phone"), true));
        StubServer.route("/smsPush/getModifyPwdTTS.action", r -> sendCode(r.param("mobile"), true));
        StubServer.route("/hajFrontUser/hajUserlogin.action", UserEndpoints::login);
        StubServer.route("/frontUser/getValidatePhone.action", UserEndpoints::validatePhone);
        StubServer.route("/frontUser/updatePassWord.action", UserEndpoints::updatePassWord);
        StubServer.route("/frontUser/modifyLoginPwd.action", UserEndpoints::modifyLoginPwd);
        StubServer.route("/frontUser/getLoginValidateCode.action", r -> validateCode(r.param("phone"), r.param("code"), false));
        StubServer.route("/frontUser/getPwdValidateCode.action", r -> validateCode(r.param("phone"), r.param("code"), true));
        StubServer.route("/unionLogin/app/bindWechatWithCode.action", UserEndpoints::bindWechatWithCode);
        StubServer.route("/unionLogin/app/bindWechat.action", UserEndpoints::bindWechat);
        StubServer.route("/sns/oauth2/access_token", UserEndpoints::wechatAccessToken);

        // The balance (for the coupon packages' balance payment).
        StubServer.route("/hajFrontUser/getUserBalance.action", UserEndpoints::balance);
        // The mine tab's account paths: avatar, logout, mobile change, WeChat unbind, the balance
        // pay password and the login password set from Settings.
        StubServer.route("/hajFrontUser/uploadFile.action", UserEndpoints::uploadFile);
        StubServer.route("/qhFrontUser/qhUserLogout.action", request -> StubServer.ok());
        StubServer.route("/frontUser/getPhoneValidateCode.action", UserEndpoints::checkCode);
        StubServer.route("/frontUser/updatePhone.action", UserEndpoints::updatePhone);
        StubServer.route("/unionLogin/app/unbindWechat.action", UserEndpoints::unbindWechat);
        StubServer.route("/hajSMSPush/getPayPwdCode.action", request -> sendCode(request.param("phone")));
        StubServer.route("/hajSMSPush/getColsePayPwdCode.action", request -> sendCode(request.param("phone")));
        StubServer.route("/hajFrontUser/getPayPwdValidateCode.action", UserEndpoints::checkCode);
        StubServer.route("/hajFrontUser/getClosePayPwdValidateCode.action", UserEndpoints::checkCode);
        StubServer.route("/hajFrontUser/updatePayPwd.action", UserEndpoints::updatePayPwd);
        StubServer.route("/hajFrontUser/getPayPwd.action", UserEndpoints::getPayPwd);
        StubServer.route("/hajFrontUser/updatePassWord.action", UserEndpoints::updatePassWord);

        // The home page's notice (its text sits with the home data).
        StubServer.route("/hajFrontUser/getBroadcast.action", HomeEndpoints::broadcast);
    }

    /**
     * Sends a code to mobile (SMS or voice call alike); "status" true when sent. A code for a
     * password reset goes only to a registered phone: else status false.
     */
    static JsonObject sendCode(String mobile, boolean registeredOnly) {
        boolean send = mobile.matches("1[3-9]\\d{9}") && (!registeredOnly || StubServer.user(mobile) != null);
        if (send) {
            StubServer.sendCode(mobile);
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("status", send);
        return reply;
    }

    /**
     * Logs in by code (when one is sent: a new mobile becomes a new user, a sent passWord becomes
     * the user's) or else by password. Answers the user as "result".
     */
    static JsonObject login(StubServer.Request request) {
        String mobile = request.param("mobilePhone");
        String code = request.param("code");
        String password = request.param("passWord");
        JsonObject user = StubServer.user(mobile);
        if (!code.isEmpty()) {
            if (!StubServer.checkCode(mobile, code)) {
                return StubServer.reply("1", "验证码错误");
            }
            if (user == null) {
                user = newUser(mobile);
            }
            if (!password.isEmpty()) {
                user.addProperty("passWord", password);
            }
        } else if (user == null) {
            return StubServer.reply("2", "该手机号未注册");
        } else if (password.isEmpty() || !password.equals(user.get("passWord").getAsString())) {
            return StubServer.reply("3", "密码错误");
        }
        JsonObject reply = StubServer.ok();
        reply.add("result", user);
        return reply;
    }

    /** A new user of mobile, added to state "users": a registered member, no community yet. */
    static JsonObject newUser(String mobile) {
        JsonArray users = StubServer.state.getAsJsonArray("users");
        int id = 0;
        for (JsonElement user : users) {
            id = Math.max(id, user.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("username", mobile);
        user.addProperty("mobilePhone", mobile);
        for (String field : new String[]{"passWord", "userHead", "sex", "birthday", "occupation", "payPassword",
                "signStatus", "city", "areaCode", "residential", "address", "addressSplit", "shippingAddress",
                "receiver", "memberBeginTime", "memberTerm", "unionid"}) {
            user.addProperty(field, "");
        }
        for (String field : new String[]{"familymembers", "payPasswordStatus", "balance", "rating", "signNum", "villageId"}) {
            user.addProperty(field, 0);
        }
        user.addProperty("ismember", "1");
        users.add(user);
        return user;
    }

    /** How phone logs in by password: "1" new (code + password), "2" no password yet (set one), "3" password. */
    static JsonObject validatePhone(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("phone"));
        JsonObject reply = StubServer.ok();
        reply.addProperty("status", user == null ? "1" : user.get("passWord").getAsString().isEmpty() ? "2" : "3");
        return reply;
    }

    /** Resets the login password of mobile to pwd, given the code sent to it. */
    static JsonObject modifyLoginPwd(StubServer.Request request) {
        String mobile = request.param("mobile");
        if (!StubServer.checkCode(mobile, request.param("code"))) {
            return StubServer.reply("1", "验证码错误");
        }
        JsonObject user = StubServer.user(mobile);
        if (user == null) {
            return StubServer.reply("2", "该手机号未注册");
        }
        user.addProperty("passWord", request.param("pwd"));
        return StubServer.ok();
    }

    /** Checks the code sent to phone; for a password reset the phone must be registered. */
    static JsonObject validateCode(String phone, String code, boolean registeredOnly) {
        if (!StubServer.checkCode(phone, code)) {
            return StubServer.reply("1", "验证码错误");
        }
        if (registeredOnly && StubServer.user(phone) == null) {
            return StubServer.reply("2", "该手机号未注册");
        }
        return StubServer.ok();
    }

    /**
     * Binds a WeChat unionid to mobile, given the code sent to it (a new mobile becomes a new user),
     * and logs in: the user as "userInfo".
     */
    static JsonObject bindWechatWithCode(StubServer.Request request) {
        String mobile = request.param("mobile");
        if (!StubServer.checkCode(mobile, request.param("code"))) {
            return StubServer.reply("1", "验证码错误");
        }
        JsonObject reply = bind(mobile, request.param("unionid"), true);
        if (reply.get("error").getAsString().equals("0")) {
            reply.add("userInfo", StubServer.user(mobile));
        }
        return reply;
    }

    /** Binds a WeChat unionid to the signed-in user of mobile. */
    static JsonObject bindWechat(StubServer.Request request) {
        return bind(request.param("mobile"), request.param("unionid"), false);
    }

    /** Sets unionid on the user of mobile (created if create); one unionid belongs to one user. */
    private static JsonObject bind(String mobile, String unionid, boolean create) {
        if (unionid.isEmpty()) {
            return StubServer.reply("2", "微信授权失败");
        }
        for (JsonElement other : StubServer.state.getAsJsonArray("users")) {
            JsonObject record = other.getAsJsonObject();
            if (unionid.equals(record.get("unionid").getAsString()) && !mobile.equals(record.get("mobilePhone").getAsString())) {
                return StubServer.reply("3", "该微信已绑定其他账号");
            }
        }
        JsonObject user = StubServer.user(mobile);
        if (user == null && !create) {
            return StubServer.reply("4", "该手机号未注册");
        }
        (user == null ? newUser(mobile) : user).addProperty("unionid", unionid);
        return StubServer.ok();
    }

    /**
     * WeChat's sign-in service (OAuth code for tokens), in WeChat's own reply shape: one unionid and
     * openid per authorization code.
     */
    static JsonObject wechatAccessToken(StubServer.Request request) {
        String code = request.param("code");
        JsonObject reply = new JsonObject();
        if (code.isEmpty()) {
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
            return reply;
        }
        reply.addProperty("access_token", "token-" + code);
        reply.addProperty("expires_in", 7200);
        reply.addProperty("refresh_token", "refresh-" + code);
        reply.addProperty("openid", "openid-" + code);
        reply.addProperty("scope", "snsapi_userinfo");
        reply.addProperty("unionid", "unionid-" + code);
        return reply;
    }

    /** The balance of userId. */
    static JsonObject balance(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("balance", user.get("balance"));
        return reply;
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

    /**
     * Sets each field sent (numbers stay numbers) on the user of id; answers the whole user. An address
     * goes through CommunityEndpoints.saveAddress first (addressSplit, shippingAddress, "3" when in use).
     */
    static JsonObject update(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("id"));
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        JsonObject refused = request.params.containsKey("address") ? CommunityEndpoints.saveAddress(user, request) : null;
        if (refused != null) {
            return refused;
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

    /** Sends a code to phone; the app reads "status". */
    static JsonObject sendCode(String phone) {
        JsonObject reply = new JsonObject();
        if (phone.length() != 11) {
            reply.addProperty("status", "请输入正确的手机号");
            return reply;
        }
        StubServer.sendCode(phone);
        reply.addProperty("status", true);
        return reply;
    }

    /** Checks the code last sent to phone. */
    static JsonObject checkCode(StubServer.Request request) {
        return StubServer.checkCode(request.param("phone"), request.param("code"))
                ? StubServer.ok() : StubServer.reply("1", "验证码错误");
    }

    /** Keeps the uploaded head image (state "uploads", base64 by name); answers its URL. */
    static JsonObject uploadFile(StubServer.Request request) {
        byte[] file = request.files.get("file");
        if (file == null || file.length == 0) {
            return StubServer.reply("1", "上传失败");
        }
        if (!StubServer.state.has("uploads")) {
            StubServer.state.add("uploads", new JsonObject());
        }
        JsonObject uploads = StubServer.state.getAsJsonObject("uploads");
        String name = "head/upload" + (uploads.size() + 1) + ".jpg";
        uploads.addProperty(name, Base64.getEncoder().encodeToString(file));
        JsonObject reply = StubServer.ok();
        reply.addProperty("result", "https://www.store.example/images/" + name);
        return reply;
    }

    /** Binds the user of userId to phone once phone's code checks and no one else has it. */
    static JsonObject updatePhone(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        String phone = request.param("phone");
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        if (!StubServer.checkCode(phone, request.param("code"))) {
            return StubServer.reply("1", "验证码错误");
        }
        JsonObject owner = StubServer.user(phone);
        if (owner != null && owner != user) {
            return StubServer.reply("1", "该手机号已被绑定");
        }
        user.addProperty("mobilePhone", phone);
        return StubServer.ok();
    }

    /** Clears the unionid of the user of mobile when it is the one sent. */
    static JsonObject unbindWechat(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("mobile"));
        if (user == null || request.param("unionid").isEmpty()
                || !request.param("unionid").equals(user.get("unionid").getAsString())) {
            return StubServer.reply("1", "未绑定该微信");
        }
        user.addProperty("unionid", "");
        return StubServer.ok();
    }

    /** Sets payPasswordStatus (1 on, 2 off) and, when sent, the pay password. */
    static JsonObject updatePayPwd(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        int status = request.intParam("payPwdStatus", -1);
        String payPwd = request.param("payPwd");
        if (user == null || (status != 1 && status != 2)) {
            return StubServer.reply("1", "参数错误");
        }
        if (status == 1 && !payPwd.matches("\\d{6}")) {
            return StubServer.reply("1", "支付密码须为6位数字");
        }
        user.addProperty("payPasswordStatus", status);
        if (!payPwd.isEmpty()) {
            user.addProperty("payPassword", payPwd);
        }
        return StubServer.ok();
    }

    /** Whether payPwd is the pay password of the user of userId. */
    static JsonObject getPayPwd(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("userId"));
        if (user == null || request.param("payPwd").isEmpty()
                || !request.param("payPwd").equals(user.get("payPassword").getAsString())) {
            return StubServer.reply("1", "支付密码错误");
        }
        return StubServer.ok();
    }

    /** Sets the login password of the user of phone: 6 to 16 characters. */
    static JsonObject updatePassWord(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("phone"));
        String password = request.param("passWord");
        if (user == null) {
            return StubServer.reply("1", "用户不存在");
        }
        if (password.length() < 6 || password.length() > 16) {
            return StubServer.reply("1", "密码须为6-16位");
        }
        user.addProperty("passWord", password);
        return StubServer.ok();
    }
}
