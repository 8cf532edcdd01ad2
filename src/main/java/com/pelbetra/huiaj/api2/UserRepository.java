/*
 * Wraps the app's user and community endpoints behind one shared instance, sending each request
 * through HttpManager and reporting back through a ResponseCallbackWithData as a code, a message
 * and, when there is one, parsed data. Most handlers run a response through ResultParser, branch
 * on its error code and sometimes also on its message text, and only then parse the full body with
 * Gson. Several handlers also write what comes back into UserSession, so later calls see it:
 * login, the current user's community lookup, sign-in, the user refresh and the by-id community
 * lookup when asked to. Push alias and tag sync reads membership, community, city and delivery
 * mode from UserSession, so it runs only after those values are stored. Failures become codes,
 * with "-1" or "-2" for network or parse trouble, and the server's own code and message in most
 * other cases.
 */
package com.pelbetra.huiaj.api2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api.CommunityApi;
import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.entity.CommunityFromBaidu;
import com.pelbetra.huiaj.entity.CommunityInfo;
import com.pelbetra.huiaj.entity.DiliverymanInfo;
import com.pelbetra.huiaj.entity.LoginResultBean;
import com.pelbetra.huiaj.entity.OpenAreaListBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.UserInfoBean;
import com.pelbetra.huiaj.event.CommunityBoundEvent;
import com.pelbetra.huiaj.event.StatusChangedEvent;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.JsonFieldUtil;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.pelbetra.huiaj.utils.ToastUtils;
import dravalin.com.commonlibrary.log.LogUtil;
import com.growingio.android.sdk.collection.GrowingIO;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息获取相关
 */

public class UserRepository implements CommunityApi {

    /**
     * Returns the single shared instance, which the holder class creates when this method first
     * runs.
     */
    public static UserRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initialises this nested class only when getInstance first touches it,
     * so the instance is built lazily, and class initialisation runs only once even when several
     * threads call at the same time.
     */
    private static class SingletonHolder {
        private static UserRepository INSTANCE = new UserRepository();
    }

    /**
     * Private so that the holder is the only place an instance can be created.
     */
    private UserRepository() {
    }


    /**
     * 获取当前用户的小区信息
     */
    @Override
    public void getDeliverymanInfo(Context context, final ResponseCallbackWithData<DiliverymanInfo.HajCommunityPersionBean> callback) {
        // Uses the stored user id, and passes the stored residential name as the community name,
        // so the lookup reflects whatever login or a refresh last saved.
        getDeliverymanDetail(context, UserSession.getUserId(), UserSession.getResidential(), callback);
    }

    /**
     * 获取指定用户在指定小区的信息
     */
    @Override
    public void getDeliverymanDetail(Context context, String userId, String communityName, final ResponseCallbackWithData<DiliverymanInfo.HajCommunityPersionBean> callback) {
        // Sends a GET with the user id and the community name as query parameters; the server
        // identifies the community by its name, not its id.
        String url = "https://www.huiaj.com.cn/hajCommunityPersion/getHajCommunityPersion.action";
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("userId", userId);
        param.put("communityName", communityName);
        // StringResultCallback splits the outcome into onSuccess with the raw body and onFailure
        // with an error string, and each branch below maps that to the caller's callback.
        HttpManager.getInstance().getAsync(context, url, param, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logInfo("用户小区信息成功", response);
                // ResultParser reads only the envelope fields (error code and message), so the
                // code can be checked before the full body is handed to Gson.
                ResultBean resultBean = ResultParser.parse(response);
                String errno = resultBean.getError();
                // Only error "0" is treated as success; any other code shows the server message as
                // a toast and passes that code and message on unchanged.
                switch (errno) {
                    case "0":
                        try {
                            DiliverymanInfo diliverymanInfo = GsonUtils.fromJson(response, DiliverymanInfo.class);
                            DiliverymanInfo.HajCommunityPersionBean hajCommunityPersion = diliverymanInfo.getHajCommunityPersion();
                            // The stored status has to be read before it is overwritten a few
                            // lines down; reversing those steps would make the comparison always
                            // equal and the event would never fire.
                            int oldStatus = UserSession.getCommunityStatus();
                            if (oldStatus != hajCommunityPersion.getStatus()) {
                                StatusChangedEvent holderT = new StatusChangedEvent("paysuccess");
                                EventBusUtils.postEvent(holderT);
                            }
                            // Caches the community fields in UserSession so other screens can read
                            // them without another request.
                            UserSession.setCommunityStatus(hajCommunityPersion.getStatus());
                            UserSession.setCommunityPlanMemberNumber(hajCommunityPersion.getPlanMemberNumber());
                            UserSession.setCommunityAppointmentNumber(hajCommunityPersion.getAppointmentNum());
                            UserSession.setCommunityMemberStatus(hajCommunityPersion.getMemberStatus());
                            // Residue is the places still open, planned members minus
                            // appointments; for example 50 planned and 30 booked stores 20.
                            UserSession.setCommunityResidue(hajCommunityPersion.getPlanMemberNumber() - hajCommunityPersion.getAppointmentNum());
                            callback.onSuccess("0", "", hajCommunityPersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("-1", "数据异常");
                        }
                        break;
                    default:
                        // The toast uses the application context, so it does not depend on the
                        // context passed in.
                        ToastUtils.getInstance().show(AppHelper.getAppContext(), resultBean.getMsg());
                        callback.onFailure(resultBean.getError(), resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Passes the transport error text through unchanged under code "-1".
                callback.onFailure("-1", error);
            }
        });
    }

    /**
     * 余额信息列表
     */
    @Override
    public void getBalance(Context context, final ResponseCallbackWithData<Double> callback) {
        // Raw ArrayMap, so any value type would compile; every value put here is a String.
        ArrayMap params = new ArrayMap<>();
        // Reads the user id as an int from shared preferences (0 when absent) and turns it into a
        // string, so no stored id sends "0".
        params.put("userId", SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0) + "");
        String url = "https://www.huiaj.com.cn/hajFrontUser/getUserBalance.action";
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logJson("用户余额信息", response);
                ResultBean resultBean = ResultParser.parse(response);
                String errno = resultBean.getError();
                switch (errno) {
                    case "0":
                        try {
                            // The balance is read straight from the top-level JSON rather than
                            // through a Gson bean.
                            JSONObject json = new JSONObject(response);
                            String balanceStr = JsonFieldUtil.getString(json, "balance");
                            // Double.valueOf turns the string into a number, e.g. "12.50" gives
                            // 12.5; a non-numeric string throws NumberFormatException, which is
                            // caught below.
                            double balance = Double.valueOf(balanceStr);
                            callback.onSuccess("0", "成功", balance);
                        } catch (JSONException | NumberFormatException e) {
                            callback.onFailure("-1", "数据异常");
                            e.printStackTrace();
                        }
                        break;
                    default:
                        callback.onFailure(resultBean.getError(), resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Uses "-2" for transport failure and drops the error text, unlike most other
                // methods here, which use "-1".
                callback.onFailure("-2", "网络异常");
            }
        });
    }

    /**
     * 同步设置推送别名和Tag信息
     */
    private void syncPushTags(Context context) {
        // Builds one push Tag for each label from getPushTags, in the same order, before binding
        // and tagging.
        String[] tags = getPushTags();
        Tag[] tagArray = new Tag[tags.length];
        for (int i = 0; i < tags.length; i++) {
            Tag tag = new Tag();
            tag.setName(tags[i]);
            tagArray[i] = tag;
        }
        // 设置别名
        LogUtil.logJson("bindAlias", String.valueOf(PushManager.getInstance().bindAlias(context, UserSession.getUserId())));
        // 设置Tag
        int result = PushManager.getInstance().setTag(context, tagArray, System.currentTimeMillis() + "");
        String tip;
        // Each known return code from setTag maps to its own string resource, and any other code
        // maps to the unknown-exception message; the result is only logged and never reaches a
        // caller.
        switch (result) {
            case 0:
                tip = context.getString(R.string.add_tag_success);
                break;
            case 20001:
                tip = context.getString(R.string.add_tag_error_count);
                break;
            case 20002:
                tip = context.getString(R.string.add_tag_error_frequency);
                break;
            case 20006:
                tip = context.getString(R.string.add_tag_error_null);
                break;
            default:
                tip = context.getString(R.string.add_tag_unknown_exception);
                break;
        }
        LogUtil.logJson("addTag", tip);
    }

    /**
     * Builds four tags in this order: membership label, residential name, city, and delivery mode
     * from the session distribution flag.
     */
    private String[] getPushTags() {
        String[] memberTags = {
                "仅注册会员", "预备会员", "正式会员", "取消会员", "普通会员"
        };
        int userType = UserSession.getIsMember();
        String residential = UserSession.getResidential();
        String cityTag = UserSession.getCity();
        String distributionMode = UserSession.isDistribution() ? "配送中" : "关闭配送";
        // Stored membership is 1-based: a value of 3 picks the third label; a value outside 1 to 5
        // throws ArrayIndexOutOfBoundsException.
        return new String[]{memberTags[userType - 1], residential, cityTag, distributionMode};
    }

    /**
     * 用户登录
     */
    @Override
    public void login(Context context, String userAccount, final String code, String password, final ResponseCallbackWithData<String> callback) {
        // Both a verification code and a password are sent, so callers pass whichever one their
        // login mode uses.
        ArrayMap params = new ArrayMap<>();
        params.put("mobilePhone", userAccount);
        params.put("machineNumber", AppSettings.getDeviceId());
        // The phone model is sent as manufacturer and model joined by a colon.
        params.put("phoneModel", Build.MANUFACTURER + ":" + Build.MODEL);
        params.put("code", code);
        params.put("passWord", password);
        // Login is the one call in this class sent as POST; the others use GET.
        HttpManager.getInstance().postAsync(context, "https://www.huiaj.com.cn/hajFrontUser/hajUserlogin.action", params,
                new StringResultCallback<String>() {
                    @Override
                    public void onSuccess(String raw) {
                        LogUtil.logInfo("登录访问成功", raw);
                        ResultBean resultBean = ResultParser.parse(raw);
                        String errno = resultBean.getError();
                        switch (errno) {
                            case "0":
                                // A success needs error "0" and also the exact message "成功"; error
                                // "0" with any other message is still reported as a failure, with
                                // code "0" and that message.
                                switch (resultBean.getMsg()) {
                                    case "成功":
                                        try {
                                            LoginResultBean loginResultBean = GsonUtils.fromJson(raw, LoginResultBean.class);
                                            LoginResultBean.ResultBean result = loginResultBean.getResult();
                                            //更新GrowingIO用户信息
                                            GrowingIO.getInstance().setUserId(String.valueOf(result.getId()));
                                            // Stores the identity fields in UserSession before
                                            // setLogin(true), so once the logged-in flag is set
                                            // the rest of the session is already filled.
                                            UserSession.setUserId(result.getId());
                                            UserSession.setCommunityId(result.getVillageId());
                                            UserSession.setUsername(result.getUsername());
                                            UserSession.setMobilePhone(result.getMobilePhone());

                                            // The shipping address goes into plain shared
                                            // preferences, not into UserSession like the other
                                            // fields.
                                            SharedPrefsHelper.putString(AppHelper.getAppContext(), "shippingAddress", result.getShippingAddress());//存下地址
                                            UserSession.setAddress(result.getAddress());
                                            UserSession.setHeadImg(result.getUserHead());
                                            UserSession.setBalance(result.getBalance());
                                            UserSession.setLogin(true);
                                            // 重置说明提示状态
                                            SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "isReceviceInstruction", false);
                                            // Push tags depend on membership and community, so
                                            // they are resynced only when either one differs from
                                            // the stored value. Both branches store the new values
                                            // first, because syncPushTags reads them back from the
                                            // session. A non-numeric ismember, or a stored
                                            // residential of null, throws and is caught below.
                                            if (UserSession.getIsMember() != Integer.parseInt(result.getIsmember())
                                                    || !UserSession.getResidential().equals(result.getResidential())) {
                                                UserSession.setIsMember(Integer.parseInt(result.getIsmember()));
                                                UserSession.setResidential(result.getResidential());
                                                syncPushTags(context);
                                            } else {
                                                UserSession.setIsMember(Integer.parseInt(result.getIsmember()));
                                                UserSession.setResidential(result.getResidential());
                                            }
                                            callback.onSuccess("0", "登录成功", "登录成功");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A parse failure or exception after a "成功" reply is
                                            // reported as code "0" with the server message, so
                                            // callers cannot tell it apart from a rejected login
                                            // by code alone.
                                            callback.onFailure("0", resultBean.getMsg());
                                        }
                                        break;
                                    default:
                                        callback.onFailure("0", resultBean.getMsg());
                                        break;
                                }
                                break;
                            default:
                                callback.onFailure(resultBean.getError(), resultBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Transport failure always gives code "-1" and a fixed login-failed
                        // message, and the transport error text is dropped.
                        callback.onFailure("-1", "登录失败");
                    }
                });
    }

    /**
     * 按区域和关键字搜索小区
     */
    @Override
    public void searchCommunities(Context context, String areaCode, String keyword, final ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback) {
        String url = "https://www.huiaj.com.cn/hajCommunityPersion/getCommunitySeach.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", areaCode);
        // The page is fixed at 1, so only the first page of results is ever asked for.
        params.put("currentPage", 1 + "");
        params.put("keyword", keyword);
        LogUtil.logJson("str", keyword);
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback<String>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onSuccess(String raw) {
                ResultBean resultBean = ResultParser.parse(raw);
                String errno = resultBean.getError();
                switch (errno) {
                    case "0":
                        // The server marks an empty result with the message "为空" under error "0";
                        // it is turned into a failure with a no-matching-community message.
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    CommunityInfo communityInfo = GsonUtils.fromJson(raw, CommunityInfo.class);
                                    LogUtil.logJson("communityInfo.getMsg()", communityInfo.getMsg());
                                    callback.onSuccess("0", "成功", communityInfo.getHajCommunityPersion());
                                } catch (Exception e) {
                                    callback.onFailure("0", "json解析错误");
                                    e.printStackTrace();
                                }
                                break;
                            case "为空":
                                callback.onFailure("0", "没有相关小区");

                                break;
                            default:
                                callback.onFailure(resultBean.getError(), resultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(resultBean.getError(), resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtil.logJson("搜索小区失败", error);
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 绑定小区
     */
    @Override
    public void bindCommunity(Context context, String areaId, String lastId, final ResponseCallbackWithData<String> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The user id comes from the session, and the previous community id is sent so the server
        // can handle the move away from it.
        params.put("userId", UserSession.getUserId());
        params.put("villageId", areaId);
        params.put("oldCommunityId", lastId);
        HttpManager.getInstance().getAsync(context, "https://www.huiaj.com.cn/hajCommunityPersion/appointmentVillage2_0.action",
                params, new StringResultCallback<String>() {
                    @Override
                    public void onSuccess(String raw) {
                        LogUtil.logJson("预约会员--", raw);
                        ResultBean resultBean = ResultParser.parse(raw);
                        // The bound event is posted for every reply, before the error code is
                        // checked, so listeners hear about failures as well as successes.
                        EventBusUtils.postEvent(new CommunityBoundEvent(""));
                        String errno = resultBean.getError();
                        // Codes "0" and "5" are both successes and both clear the locally stored
                        // primary community. Codes "2", "3" and "4" map to fixed messages, and
                        // anything else passes the server code and message through.
                        switch (errno) {
                            case "0":
                                //预约成功,清空本地记录
                                UserSession.setPrimaryCommunityId("");
                                UserSession.setPrimaryCommunityName("");
                                callback.onSuccess("0", "预约成功", "");
                                break;
                            // Callers get the server code back as the failure code, so they can
                            // branch on "2", "3" or "4" themselves.
                            case "2":
                                callback.onFailure("2", "小区会员已满");
                                break;
                            case "3":
                                callback.onFailure("3", "小区为空");
                                break;
                            case "4":
                                callback.onFailure("4", "预约失败");
                                break;
                            case "5":
                                //普通会员预约成功，清空本地信息
                                UserSession.setPrimaryCommunityId("");
                                UserSession.setPrimaryCommunityName("");
                                callback.onSuccess("5", "普通会员预约成功", "");
                                break;
                            default:
                                callback.onFailure(resultBean.getError(), resultBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        callback.onFailure("-1", "网络有误");
                    }
                });
    }

    /**
     * 百度地图获取小区
     */
    @Override
    public void searchNearbyCommunities(Context context, String lon, String lat, final ResponseCallbackWithData<String> callback) {
        // Queries the map geosearch service for points within 5000 metres of the given longitude
        // and latitude, 20 per page, sorted by nearest first.
        final String url = "http://api.map.baidu.com/geosearch/v3/nearby?ak=YOUR_BAIDU_AK&geotable_id=" +
                "145875&location=" + lon + "," + lat + "&radius=5000&page_size=20&sortby=distance:1";
        // Uses the OkGo request builder directly, tagged with the context, instead of getAsync, so
        // this handler receives the raw Call and Response.
        HttpManager.getInstance().getRequest(url)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String raw, Call call, Response response) {
                        LogUtil.logInfo("百度地图小区信息", raw);
                        try {
                            JSONObject json = new JSONObject(raw);
                            int status = JsonFieldUtil.getInt(json, "status");
                            int total = JsonFieldUtil.getInt(json, "total");
                            // A non-zero status or a total of zero ends the request early as a
                            // no-communities failure, before Gson runs.
                            if (status != 0 || total == 0) {
                                callback.onFailure("0", "获取不到小区");
                                return;
                            }
                            try {
                                CommunityFromBaidu bean = GsonUtils.fromJson(raw, CommunityFromBaidu.class);
                                // Joins the community ids, each followed by a comma, so ids 12 and
                                // 34 give "12,34," with a trailing comma.
                                StringBuilder stringBuilder = new StringBuilder();
                                if (bean.getContents().size() > 0) {
                                    for (CommunityFromBaidu.ContentsBean datum : bean.getContents()) {
                                        stringBuilder.append(datum.getXqid()).append(",");
                                    }
                                    // An empty contents list is a failure even when total was
                                    // non-zero.
                                    callback.onSuccess("0", "成功", stringBuilder.toString());
                                } else {
                                    callback.onFailure("0", "获取不到小区");
                                }
                            } catch (Exception e) {
                                // Code "-1" means Gson or bean access failed, "-2" below means the
                                // body was not valid JSON, and "-3" means a network error.
                                callback.onFailure("-1", "数据异常");
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            callback.onFailure("-2", "数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Calls the base onError before reporting "-3" to the caller.
                        super.onError(call, response, e);
                        callback.onFailure("-3", "网络异常");
                    }
                });
    }

    /**
     * 获取小区详细信息
     */
    @Override
    public void listCommunities(Context context, String communityId, final ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback) {
        // Fetches one community by id; the reply still holds a list, which goes to the caller as
        // it is.
        String url = "https://www.huiaj.com.cn/hajCommunityPersion/getHajCommunityByID.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("communityID", communityId);
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logJson("根据id查询的小区信息", response);
                ResultBean resultBean = ResultParser.parse(response);
                // Same two-level check as the search: error "0" and message "成功" are needed before
                // parsing.
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    CommunityInfo communityInfo = GsonUtils.fromJson(response, CommunityInfo.class);
                                    callback.onSuccess("0", "成功", communityInfo.getHajCommunityPersion());
                                } catch (Exception e) {
                                    callback.onFailure("0", "数据异常");
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                callback.onFailure(resultBean.getError(), resultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(resultBean.getError(), resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public void refreshUserInfo(Context context, final ResponseCallbackWithData<String> callback) {
        String url = "https://www.huiaj.com.cn/hajFrontUser/getHajFrontUser.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        // Requests the profile for the stored user id.
        params.put("userId", UserSession.getUserId());
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logInfo("个人信息请求成功", response);
                try {
                    UserInfoBean userInfoBean = GsonUtils.fromJson(response, UserInfoBean.class);
                    UserSession.saveUserInfo(userInfoBean.getHajFrontUser());
                    // Resyncs the push alias and tags after saving, so they are built from the
                    // profile just fetched.
                    syncPushTags(context);
                    // The callback may be null, for refreshes run only for their session side
                    // effects; every path checks it.
                    if (callback != null)
                        callback.onSuccess("0", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onFailure("-1", "数据异常");
                }
            }

            @Override
            public void onFailure(String error) {
                if (callback != null)
                    callback.onFailure("-1", error);
            }
        });
    }

    /**
     * 根据id获取小区信息，可同时保存小区状态
     */
    @Override
    public void listCommunitiesByFlag(Context context, String communityId, final boolean updateSession, final ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback) {
        // Same request as listCommunities; the flag decides whether the first result is also
        // written into UserSession.
        String url = "https://www.huiaj.com.cn/hajCommunityPersion/getHajCommunityByID.action";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("communityID", communityId);
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String raw) {
                LogUtil.logInfo("根据id查询的小区信息", raw);
                ResultBean resultBean = ResultParser.parse(raw);
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    CommunityInfo communityInfo = GsonUtils.fromJson(raw, CommunityInfo.class);
                                    // An empty list stores nothing but still reports success with
                                    // that empty list.
                                    if (updateSession) {
                                        // 保存第一个小区的状态信息
                                        CommunityInfo.HajCommunityPersionBean community = communityInfo.getHajCommunityPersion().isEmpty() ? null : communityInfo.getHajCommunityPersion().get(0);
                                        if (community != null) {
                                            UserSession.setCommunityStatus(community.getStatus());
                                            UserSession.setCommunityPlanMemberNumber(community.getPlanMemberNumber());
                                            UserSession.setCommunityAppointmentNumber(community.getAppointmentNum());
                                            UserSession.setCommunityMemberStatus("" + community.getMemberStatus());
                                            UserSession.setCommunityResidue(community.getPlanMemberNumber() - community.getAppointmentNum());
                                            // A delivery status of 0 turns delivery off in the
                                            // session, and any other value turns it on; this flag
                                            // later sets the delivery-mode push tag.
                                            if (community.getDistributionStatus() == 0) {
                                                UserSession.setDistribution(false);
                                            } else {
                                                UserSession.setDistribution(true);
                                            }
                                        }
                                    }
                                    // The whole list goes to the caller whether or not the session
                                    // was updated.
                                    callback.onSuccess("0", "成功", communityInfo.getHajCommunityPersion());
                                } catch (Exception e) {
                                    callback.onFailure("0", "json解析错误");
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                callback.onFailure(resultBean.getError(), resultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(resultBean.getError(), resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", "网络有误");
            }
        });
    }

    /**
     * 更新个人信息
     * 签到天数+1   评分加3
     */
    @Override
    public void signIn(Context context, String signStatus, final ResponseCallbackWithData<String> callback) {
        // Sends the new sign-in count and rating worked out on the device, rather than asking the
        // server to increment them.
        String url = "https://www.huiaj.com.cn/hajFrontUser/hajUserUpdate.action";
        ArrayMap params = new ArrayMap<>();
        params.put("id", UserSession.getUserId());
        // Sends one more than the stored sign-in count; e.g. 4 stored sends "5".
        params.put("signNum", UserSession.getSignNumber() + 1 + "");
        params.put("signStatus", signStatus);
        int currentRating = UserSession.getRating();
        // Adds 3 to the stored rating; e.g. 10 stored sends "13".
        params.put("rating", currentRating + 3 + "");
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // No error code is checked; any body that parses into a user bean counts as
                // success, and anything else becomes "-1".
                try {
                    UserInfoBean userInfoBean = GsonUtils.fromJson(response, UserInfoBean.class);
                    UserInfoBean.HajFrontUserBean hajFrontUser = userInfoBean.getHajFrontUser();
                    // The session takes the values the server sent back, not the ones computed
                    // before the request.
                    UserSession.setRating(hajFrontUser.getRating());
                    UserSession.setSignStatus(hajFrontUser.getSignStatus());
                    UserSession.setSignNumber(hajFrontUser.getSignNum());
                    callback.onSuccess("0", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("-1", "数据异常");
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", error);
            }
        });
    }

    /**
     * 开通区域
     */
    @Override
    public void listOpenAreas(Context context, final ResponseCallbackWithData<List<OpenAreaListBean.AreaListBean>> callback) {
        String url = "https://www.huiaj.com.cn/hajAreas/getAreaList.action";
        // Uses the application context instead of the context passed in, and sends an empty
        // parameter map.
        HttpManager.getInstance().getAsync(AppHelper.getAppContext(), url, new ArrayMap(), new StringResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logJson("AreaList", response);
                ResultBean resultBean = ResultParser.parse(response);
                // Only error "0" is parsed; other codes pass the server code and message on, and a
                // parse failure gives "-1".
                switch (resultBean.getError()) {
                    case "0":
                        try {
                            OpenAreaListBean bean = GsonUtils.fromJson(response, OpenAreaListBean.class);
                            callback.onSuccess("0", "", bean.getAreaList());
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure("-1", "数据异常");
                        }

                        break;
                    default:
                        callback.onFailure(resultBean.getError(), resultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", error);
                LogUtil.logJson("getAreaListError", error);
            }
        });
    }
}
