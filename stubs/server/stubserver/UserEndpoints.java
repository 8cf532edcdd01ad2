// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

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

        // The mine tab's account paths: avatar, logout, mobile change, WeChat unbind, the balance
        // pay password and the login password set from Settings.
        StubServer.route("/hajFrontUser/uploadFile.action", UserEndpoints::uploadFile);
        StubServer.route("/qhFrontUser/qhUserLogout.action", request -> StubServer.ok());
        StubServer.route("/smsPush/getUpdatePhoneCode.action", request -> sendCode(request.param("phone")));
        StubServer.route("/smsPush/getLoginCodeTTS.action", request -> sendCode(request.param("mobile")));
        StubServer.route("/frontUser/getPhoneValidateCode.action", UserEndpoints::checkCode);
        StubServer.route("/frontUser/updatePhone.action", UserEndpoints::updatePhone);
        StubServer.route("/unionLogin/app/unbindWechat.action", UserEndpoints::unbindWechat);
        StubServer.route("/hajSMSPush/getPayPwdCode.action", request -> sendCode(request.param("phone")));
        StubServer.route("/hajSMSPush/getColsePayPwdCode.action", request -> sendCode(request.param("phone")));
        StubServer.route("/hajFrontUser/getPayPwdValidateCode.action", UserEndpoints::checkCode);
        StubServer.route("/hajFrontUser/getClosePayPwdValidateCode.action", UserEndpoints::checkCode);
        StubServer.route("/hajFrontUser/updatePayPwd.action", UserEndpoints::updatePayPwd);
        StubServer.route("/hajFrontUser/getPayPwd.action", UserEndpoints::getPayPwd);
        StubServer.route("/smsPush/getUpdatePwdCode.action", request -> sendCode(request.param("phone")));
        StubServer.route("/frontUser/getPwdValidateCode.action", UserEndpoints::checkCode);
        StubServer.route("/hajFrontUser/updatePassWord.action", UserEndpoints::updatePassWord);

        // Smallest password login (the login issue serves the full one): mobilePhone with passWord.
        StubServer.route("/hajFrontUser/hajUserlogin.action", UserEndpoints::passwordLogin);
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

    /** Signs in mobilePhone with its password; answers the user as "result". */
    static JsonObject passwordLogin(StubServer.Request request) {
        JsonObject user = StubServer.user(request.param("mobilePhone"));
        String password = request.param("passWord");
        if (user == null || password.isEmpty() || !password.equals(user.get("passWord").getAsString())) {
            return StubServer.reply("1", "账号或密码错误");
        }
        JsonObject reply = StubServer.ok();
        reply.add("result", user);
        return reply;
    }
}
