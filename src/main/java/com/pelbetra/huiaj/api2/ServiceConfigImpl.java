/*
 * Fetches service settings, weather, server time, order counts, delivery fees, the order cut-off
 * time and community data. The class is a holder-based singleton implementing OrderFeeApi. Most
 * methods build an ArrayMap of query parameters, mostly from UserSession, and send a GET through
 * the shared HttpManager. An anonymous StringResultCallback then parses the body with ResultParser
 * and switches on its error code. Some methods report to a ResponseCallbackWithData. Others only
 * write results into AppSettings or SharedPrefsHelper for later reads, and
 * showOrderDownTimeDialogIfPast compares the cut-off time that loadOrderDownTime stored in
 * AppSettings with the time from loadServerTime.
 */
package com.pelbetra.huiaj.api2;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api.OrderFeeApi;
import com.pelbetra.huiaj.entity.FoodConfig;
import com.pelbetra.huiaj.entity.OrderPostFeeBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.TimeUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import dravalin.com.commonlibrary.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfigImpl implements OrderFeeApi {

    /**
     * 按 key 获取服务配置
     */
    @Override
    public void loadServiceConfig(Context context, String key, final String tag, final ResponseCallbackWithData<String> callback) {
        // The context parameter is not used: the request is made with AppHelper.getAppContext(),
        // and tag serves only as the log tag for the raw response.
        ArrayMap<String, String> paramsService = new ArrayMap<>();
        paramsService.put("key", key);
        HttpManager.getInstance().getAsync(AppHelper.getAppContext(), "https://www.shop-service.example/systemConfig/getServiceByKey.action", paramsService, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                LogUtil.logJson(tag, result);
                ResultBean bean = ResultParser.parse(result);
                switch (bean.getError()) {
                    case "0":
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            // On code "0" the caller gets the "result" field as a string.
                            // getString throws when that field is missing, and the catch below
                            // handles it.
                            callback.onSuccess("0", "", resultObj.getString("result"));
                        } catch (JSONException e) {
                            // Parse failures go to onFailure with code "0" and the fixed msg
                            // "json解析错误", so onFailure can carry code "0" too.
                            callback.onFailure("0", "json解析错误");
                            e.printStackTrace();
                        }
                        break;

                    default:
                        callback.onFailure(bean.getError(), bean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String response) {
                // A transport failure drops the response text and reports "-1" with a fixed
                // message.
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 加载明日天气
     */
    @Override
    public void loadTomorrowWeather(Context context, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Tomorrow's weather is requested for the area code currently held in UserSession.
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://api.shop-service.example:8443//systemConfig/getTomorrowWeather.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                LogUtil.logJson("天气", result);
                ResultBean bean = ResultParser.parse(result);
                switch (bean.getError()) {
                    case "0":
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            String s = resultObj.getString("result");
                            // The weather string is cached in AppSettings before the callback
                            // runs, so the cache is updated even when callback is null.
                            AppSettings.setTomorrowWeather(s);
                            // callback may be null: every branch checks it before calling, so the
                            // method can also be used only to refresh the cached weather.
                            if (callback != null) {
                                callback.onSuccess("0", "", s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure("0", bean.getMsg());
                            }
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.onFailure(bean.getError(), bean.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String response) {
                if (callback != null) {
                    callback.onFailure("-1", response);
                }
            }
        });
    }


    /**
     * 服务器时间晚于截单时间时弹出截单提示
     */
    @Override
    public void showOrderDownTimeDialogIfPast(Activity activity) {
        // The comparison uses time fetched from the server, so the device clock plays no part in
        // the decision.
        loadServerTime(activity, new ResponseCallbackWithData<String>() {
            @Override
            public void onSuccess(String code, String msg, String data) {
                // An empty stored cut-off time skips the check entirely. Otherwise the dialog
                // appears only when TimeUtils.isTimeAfter finds the server time (data) later than
                // the stored cut-off.
                if (!"".equals(AppSettings.getOrderDownTime()) && TimeUtils.isTimeAfter(data, AppSettings.getOrderDownTime())) {
                    AppHelper.showOrderDownTimeDialog(activity);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the user gets a toast and a log entry, and no dialog is shown.
                LogUtil.logJson("网络有误", msg);
                ToastUtils.getInstance().show(AppHelper.getAppContext(), "网络有误");
            }
        });
    }

    /**
     * 获取服务器时间
     */
    @Override
    public void loadServerTime(final Activity activity, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Device details come from the application context, AppSettings and AppManager, while the
        // request itself is tied to the activity passed in.
        final Context mContext = AppHelper.getAppContext();
        // The phone number is read from the "mobilePhone" shared preference, not from UserSession.
        params.put("mobilePhone", SharedPrefsHelper.getStringDefault(mContext, "mobilePhone"));
        params.put("machineNumber", AppSettings.getDeviceId());
        params.put("appVersion", AppManager.getVersionLabel());
        params.put("phoneModel", AppManager.getDeviceModel());
        HttpManager.getInstance().getAsync(activity, "https://www.shop-service.example//hajFrontUser/getServerTime2.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                ResultBean bean = ResultParser.parse(result);
                switch (bean.getError()) {
                    // Code "1" shows the server's "msg" in a logout dialog on the given activity,
                    // and the callback is never invoked on this path.
                    case "1":
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            AppHelper.showLogoutDialog(resultObj.getString("msg"), activity);
                        } catch (JSONException e) {
                            // If the body cannot be parsed, no dialog is shown and the callback
                            // still gets no call.
                            e.printStackTrace();
                        }
                        break;
                    case "0":
                        try {
                            JSONObject resultObj = new JSONObject(result);
                            String time = resultObj.getString("result");
                            if (callback != null) {
                                // data is the raw "result" string; showOrderDownTimeDialogIfPast
                                // hands it to TimeUtils.isTimeAfter.
                                callback.onSuccess("0", "", time);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure("0", "json解析错误");
                            }
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.onFailure(bean.getError(), bean.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String response) {
                if (callback != null) {
                    callback.onFailure("-1", response);
                }
            }
        });
    }

    /**
     * 加载商品分类开关配置
     */
    @Override
    public void loadCommodityAttrConfig(final Context context) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The attribute list is requested for the current community and area together.
        params.put("communityId", UserSession.getCommunityId());
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.shop-service.example/hajCommodity/getCommodityAttributes.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                LogUtil.logInfo("获取餐桌配置", result);
                ResultBean bean = ResultParser.parse(result);
                switch (bean.getError()) {
                    case "0":
                        // Only error "0" with msg exactly "成功" is processed. Any other code or
                        // message does nothing and leaves the stored menu flags as they were.
                        switch (bean.getMsg()) {

                            case "成功":
                                try {
                                    // The whole body is mapped onto FoodConfig by GsonUtils, and
                                    // any exception during mapping or the loop is only printed.
                                    FoodConfig foodConfig2 = GsonUtils.fromJson(result, FoodConfig.class);
                                    if (foodConfig2 != null && foodConfig2.getCommodityAttrList().size() != 0) {
                                        for (FoodConfig.CommodityAttrListBean item2 : foodConfig2.getCommodityAttrList()) {
                                            // Each known attribute name sets one AppSettings menu
                                            // flag to whether its total is non-zero. For example,
                                            // "新品推荐" with total 3 sets the new-item flag true, and
                                            // total 0 sets it false. Names not listed here are
                                            // skipped, and their flags keep old values.
                                            switch (item2.getCommodityAttr()) {
                                                case "新品推荐":
                                                    AppSettings.setMenuNewConf(item2.getTotal() != 0);
                                                    break;
                                                case "爆品热卖":
                                                    AppSettings.setMenuHotConf(item2.getTotal() != 0);
                                                    break;
                                                case "早餐":
                                                    AppSettings.setMenuBreConf(item2.getTotal() != 0);
                                                    break;
                                                case "团购":
                                                    AppSettings.setMenuGroupConf(item2.getTotal() != 0);
                                                    break;
                                                case "生鲜":
                                                    AppSettings.setMenuFoodConf(item2.getTotal() != 0);
                                                    break;
                                                case "水果":
                                                    AppSettings.setMenuFruitConf(item2.getTotal() != 0);
                                                    break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                }
            }

            // Transport failures are ignored, so the previously stored menu flags stay in effect.
            @Override
            public void onFailure(String responses) {

            }
        });
    }

    /**
     * 获取用户今日订单数
     */
    @Override
    public void loadUserOrderCount(final Context context) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(context, "https://www.shop-service.example//hajOrder/getTodayOrderCountByUserId.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            public void handleResponse(String result) {
                ResultBean bean = ResultParser.parse(result);
                switch (bean.getError()) {
                    case "0":
                        // The count is stored only when msg is "success", whereas the other
                        // endpoints in this file check for "成功".
                        switch (bean.getMsg()) {
                            case "success":
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // getInt throws if "result" is missing or not a number; the
                                    // catch then leaves the stored count unchanged.
                                    AppSettings.setOrderCount(obj.getInt("result"));
                                    Log.e("order_numb", "" + AppSettings.getOrderCount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String response) {
            }
        });
    }

    /**
     * 获取购物车提示
     */
    @Override
    public void loadCartTip(Context context, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> paramsService = new ArrayMap<>();
        StringBuilder key = new StringBuilder();
        // The config key is "shopping_car_tip_" followed by the area code; for example, area code
        // 310000 gives "shopping_car_tip_310000". It is sent to the same endpoint that
        // loadServiceConfig uses.
        key.append("shopping_car_tip_").append(UserSession.getAreaCode());
        paramsService.put("key", key.toString());
        HttpManager.getInstance().getAsync(
                AppHelper.getAppContext(),
                "https://www.shop-service.example/systemConfig/getServiceByKey.action",
                paramsService,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Handling is inline here, but the rules match loadServiceConfig: "result"
                        // on code "0", otherwise the server's code and msg.
                        String result = (String) response;
                        LogUtil.logJson("购物车提示", result);
                        ResultBean bean = ResultParser.parse(result);
                        switch (bean.getError()) {
                            case "0":
                                try {
                                    JSONObject resultObj = new JSONObject(result);
                                    callback.onSuccess("0", "", resultObj.getString("result"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "json解析错误");
                                }
                                break;
                            default:
                                callback.onFailure(bean.getError(), bean.getMsg());
                                break;
                        }

                    }

                    @Override
                    public void onFailure(String response) {
                        callback.onFailure("-1", "网络有误");
                    }
                });
    }

    /**
     * 获取今日下单数
     */
    @Override
    public void loadTodayOrderNumber(final Context context) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(
                context,
                "https://www.shop-service.example//hajOrder/getTodayOrderNumber.action",
                params,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String result) {
                        ResultBean bean = ResultParser.parse(result);
                        switch (bean.getError()) {
                            case "0":
                                // Only msg "成功" under code "0" updates the number; every other
                                // outcome, including transport failure, leaves the stored value as
                                // it was.
                                switch (bean.getMsg()) {
                                    case "成功":
                                        try {
                                            JSONObject obj = new JSONObject(result);
                                            // The value is read from a top-level
                                            // "todayOrderNumber" field, not from "result" as
                                            // loadUserOrderCount reads it.
                                            AppSettings.setTodayOrderNumber(obj.getInt("todayOrderNumber"));
                                            LogUtil.logVerbose("SimpleOrderNumber", AppSettings.getTodayOrderNumber() + "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                        }
                    }

                    @Override
                    public void onFailure(String response) {

                    }
                });
    }

    /**
     * 获取运费详情
     */
    @Override
    public void getPostFeeResult(Context context, final ResponseCallbackWithData<OrderPostFeeBean.ResultBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // userId comes from the int preference "userid" with default 0, not from UserSession, so
        // with no stored id the request is sent with userId "0".
        params.put("userId", String.valueOf(SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0)));
        HttpManager.getInstance().getAsync(
                AppHelper.getAppContext(),
                "https://www.shop-service.example/hajOrderPostFee/getHajOrderPostFee.action",
                params,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String result) {
                        LogUtil.logJson("运费详情", result);
                        ResultBean bean = ResultParser.parse(result);
                        switch (bean.getError()) {
                            case "0":
                                try {
                                    // The full body is mapped onto OrderPostFeeBean, and only its
                                    // result part goes to the caller.
                                    OrderPostFeeBean orderPostFeeBean = GsonUtils.fromJson(result, OrderPostFeeBean.class);
                                    OrderPostFeeBean.ResultBean resultBean = orderPostFeeBean.getResult();
                                    if (resultBean != null) {
                                        callback.onSuccess("0", "", resultBean);
                                    } else {
                                        // A missing result is reported through onSuccess with code
                                        // "3" and null data. This is the same shape as a server
                                        // code "3", so callers must check data for null.
                                        callback.onSuccess("3", "数据为空", null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "json解析错误");
                                }
                                break;
                            case "3":
                                // Server code "3" is treated as a successful but empty answer, not
                                // as a failure.
                                callback.onSuccess("3", bean.getMsg(), null);
                                break;
                            default:
                                callback.onFailure(bean.getError(), bean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        LogUtil.logJson("获取运费详情失败", response);
                        callback.onFailure("-1", response);
                    }
                });

    }

    /**
     * 获取所在城市的运费标准
     */
    @Override
    public void loadPostFeeByCity(Context context, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> paramsService = new ArrayMap<>();
        paramsService.put("communityId", UserSession.getCommunityId() + "");
        // The fee standard is looked up by both community and area code.
        paramsService.put("areaCode", UserSession.getAreaCode());

        HttpManager.getInstance().getAsync(
                context,
                "https://www.shop-service.example//systemConfig/getPostFeeByCity.action",
                paramsService,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String result) {
                        LogUtil.logInfo("运费的标准", result);
                        ResultBean bean = ResultParser.parse(result);
                        switch (bean.getError()) {
                            case "0":
                                switch (bean.getMsg()) {
                                    // "成功" caches the whole raw body in AppSettings and also
                                    // returns it as data.
                                    case "成功":
                                        try {
                                            AppSettings.setNeedPostFee(result);
                                            callback.onSuccess("0", "", result);
                                        } catch (Exception e) {
                                            // If caching or the callback throws, the exception is
                                            // only printed and the caller gets no further
                                            // callback.
                                            e.printStackTrace();
                                        }
                                        break;
                                    // "为空" clears the stored "needPostFee" preference and then
                                    // reports failure, keeping code "0". Any other msg under code
                                    // "0" produces no callback at all.
                                    case "为空":
                                        SharedPrefsHelper.putString(AppHelper.getAppContext(), "needPostFee", "");
                                        callback.onFailure(bean.getError(), bean.getMsg());
                                        break;
                                }
                                break;
                            default:
                                callback.onFailure(bean.getError(), bean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        callback.onFailure("-1", response);
                    }
                });
    }

    /**
     * 获取截单时间
     */
    @Override
    public void loadOrderDownTime(Context context) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // areaCode is added only when it is non-empty, so a user without an area sends the request
        // with no parameters.
        if (!"".equals(UserSession.getAreaCode())) {
            params.put("areaCode", UserSession.getAreaCode());
        }
        HttpManager.getInstance().getAsync(
                context,
                "https://www.shop-service.example/systemConfig/getOrderDownTime.action",
                params,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((String) response);
                    }

                    public void handleResponse(String result) {
                        ResultBean bean = ResultParser.parse(result);
                        // Only code "0" is handled; every other code leaves the previously stored
                        // cut-off time in place.
                        switch (bean.getError()) {
                            case "0":
                                try {
                                    JSONObject resultObj = new JSONObject(result);
                                    String orderDownTime = resultObj.getString("result");
                                    LogUtil.logJson("orderDownTime", orderDownTime);
                                    // This stored value is what showOrderDownTimeDialogIfPast
                                    // compares with the server time.
                                    AppSettings.setOrderDownTime(orderDownTime);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String responses) {
                        // On transport failure the "orderDownTime" preference is reset to an empty
                        // string.
                        SharedPrefsHelper.putString(AppHelper.getAppContext(), "orderDownTime", "");
                    }
                });
    }

    /**
     * 获取小区信息
     */
    @Override
    public void loadCommunityInfo(Context context, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // This parameter is spelled "communityID", while other calls in this file send
        // "communityId".
        params.put("communityID", UserSession.getCommunityId());
        HttpManager.getInstance().getAsync(
                context,
                "https://www.shop-service.example/hajCommunityPersion/getHajCommunityByID.action",
                params,
                new StringResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        String result = (String) response;
                        LogUtil.logJson("小区信息", result);
                        ResultBean bean = ResultParser.parse(result);
                        switch (bean.getError()) {
                            case "0":
                                // On code "0" the entire raw body is passed as data, and callers
                                // parse it themselves.
                                callback.onSuccess("0","",result);
                                break;

                            default:
                                callback.onFailure(bean.getError(), bean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        // Transport failures are reported as "-1" with a fixed message; the
                        // response text is dropped.
                        callback.onFailure("-1", "网络异常");
                    }
                });
    }

    private ServiceConfigImpl() {
    }

    /**
     * The JVM creates INSTANCE once, when the first getInstance call loads ServiceConfigHolder.
     */
    public static ServiceConfigImpl getInstance() {
        return ServiceConfigHolder.INSTANCE;
    }

    private static class ServiceConfigHolder {
        private static ServiceConfigImpl INSTANCE = new ServiceConfigImpl();
    }
}
