/*
 * Loads the data for a shopping app's home screen from a mall backend, and keeps a local record of
 * which pop-up ads have already been shown. Most request methods build an ArrayMap of query
 * parameters, usually the area code and community id from UserSession, and call
 * HttpManager.getAsync with an anonymous StringResultCallback. That callback's parseResponse reads
 * the common error/msg envelope with ResultParser, deserializes the full body with GsonUtils, and
 * reports the result to the caller through ResponseCallbackWithData. pickAd and recordAdShow share
 * their state through the JSON string stored in AppSettings and read back by getShownAds. pickAd
 * only honors the per-ad show limits if recordAdShow was called after each ad was displayed.
 */
package com.pelbetra.huiaj.api2;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api.HomeApi;
import com.pelbetra.huiaj.entity.Ad;
import com.pelbetra.huiaj.entity.BroadcastBean;
import com.pelbetra.huiaj.entity.HobbyRecommendBean;
import com.pelbetra.huiaj.entity.HomeBanner;
import com.pelbetra.huiaj.entity.HomeImageAndIcon;
import com.pelbetra.huiaj.entity.Icon;
import com.pelbetra.huiaj.entity.MustBuyBean;
import com.pelbetra.huiaj.entity.PromotionEntity;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.SelectedActivity;
import com.pelbetra.huiaj.entity.SpecialOfferRe;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.home.HomeLikeGoods;
import com.pelbetra.huiaj.entity.home.HomeNotic;
import com.pelbetra.huiaj.entity.home.HomeRecommendGoods;
import com.pelbetra.huiaj.entity.home.HomeSpecialOfferGoods;
import com.pelbetra.huiaj.entity.home.HomeTopBanner;
import com.pelbetra.huiaj.utils.DateUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import dravalin.com.commonlibrary.log.LogUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页数据仓库管理类
 */
public class HomeDataRepository implements HomeApi {

    /**
     * Private so that the only instance is the one SingletonHolder creates.
     */
    private HomeDataRepository() {
    }

    /**
     * The first call loads SingletonHolder, and the JVM runs its static initializer exactly once,
     * so every caller gets the same instance without explicit locking.
     */
    public static HomeDataRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Requests the banner activity list for the user's area and wraps it in a HomeTopBanner.
     * Success requires error "0", message "成功", and a parsed HomeBanner whose activity list is
     * non-null. A transport failure always reports the fixed text "网络异常" rather than the error
     * string it received.
     */
    @Override
    public void getHomeTopBanner(Context context, final ResponseCallbackWithData<HomeTopBanner> callback) {
        // Only the area code is sent; unlike most other home requests, no community id or version
        // is included.
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context,
                "https://www.mall.example//hajActivity/bannerActivityList.action", requestParams, new StringResultCallback() {

                    @Override
                    public void onSuccess(Object message) {
                        // The success payload is treated as the raw response body string and
                        // handed to parseResponse for all interpretation.
                        parseResponse((String) message);
                    }

                    public void parseResponse(String response) {
                        // ResultParser extracts only the envelope fields; the untouched response
                        // string is parsed again by Gson below to get the typed body.
                        ResultBean resultBean = ResultParser.parse(response);
                        LogUtil.logInfo("首页Banner数据", response);

                        // Two-level dispatch: the outer switch tests the error code and the inner
                        // switch tests the exact message text. For example, error "0" with msg
                        // "成功" parses the body, error "0" with any other msg gives onFailure("0",
                        // msg), and error "3" gives onFailure("3", msg).
                        switch (resultBean.getError()) {
                            case "0":
                                switch (resultBean.getMsg()) {
                                    case "成功":
                                        try {
                                            // A null bean or a missing activity list is reported
                                            // as "数据有误" with code "0". The return leaves
                                            // parseResponse so that onSuccess is never reached.
                                            HomeBanner bean = GsonUtils.fromJson(response, HomeBanner.class);
                                            if (bean == null || bean.getActivityList() == null) {
                                                callback.onFailure("0", "数据有误");
                                                return;
                                            }

                                            HomeTopBanner homeTopBanner = new HomeTopBanner();
                                            homeTopBanner.setBannerList(bean.getActivityList());
                                            callback.onSuccess("0", "", homeTopBanner);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            callback.onFailure("0", "数据有误");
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
                        // The caller always gets code "-1" here, so it can tell transport failures
                        // apart from server-side failures, which carry the server's error code or
                        // "0".
                        callback.onFailure("-1", "网络异常");
                    }
                });
    }

    /**
     * Fetches one page of liked or preferred goods for the user's community and area, with a fixed
     * API version "3.2". currentPage is sent exactly as given, with no parsing or validation.
     * Unlike most methods here, error "0" with a message other than "成功" still yields onSuccess
     * with an empty HomeLikeGoods, so the caller sees an empty page rather than an error.
     */
    @Override
    public void getHomeLikeGoods(Context context, String currentPage, final ResponseCallbackWithData<HomeLikeGoods> callback) {
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("communityId", UserSession.getCommunityId());
        requestParams.put("version", "3.2");
        requestParams.put("areaCode", UserSession.getAreaCode());
        requestParams.put("currentPage", currentPage);
        HttpManager.getInstance().getAsync(context,
                "https://www.mall.example/hajCommodity/getFamilyPreferencesNew.action", requestParams, new StringResultCallback() {

                    @Override
                    public void onSuccess(Object integerPage) {
                        parseResponse((String) integerPage);
                    }

                    public void parseResponse(String response) {
                        ResultBean resultBean = ResultParser.parse(response);
                        LogUtil.logInfo("新品推荐", response);
                        switch (resultBean.getError()) {
                            case "0":
                                // Created before the inner switch so that both the success branch
                                // and the default branch can deliver the same object.
                                HomeLikeGoods homeLikeGoods = new HomeLikeGoods();
                                switch (resultBean.getMsg()) {
                                    case "成功":
                                        try {
                                            HobbyRecommendBean bean = GsonUtils.fromJson(response, HobbyRecommendBean.class);
                                            // If Gson returns null, getHajCommodity throws a
                                            // NullPointerException, which the catch below reports
                                            // as "数据有误".
                                            homeLikeGoods.setLikeList(bean.getHajCommodity());
                                            callback.onSuccess("0", "", homeLikeGoods);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            callback.onFailure("0", "数据有误");
                                        }
                                        break;
                                    default:
                                        // The HomeLikeGoods delivered here never had setLikeList
                                        // called, so its list holds whatever the entity's default
                                        // is.
                                        callback.onSuccess("0", "", homeLikeGoods);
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
                        // The raw transport error text is passed through with code "-1".
                        callback.onFailure("-1", error);
                    }
                });
    }

    /**
     * Makes one request whose result feeds two callbacks by splitting the promotion areas on
     * areaType. Type 2 goes to topCallback, type 1 goes to bottomCallback, and any other type is
     * dropped. For example, types [1, 2, 2, 3] give top two entries, bottom one entry, and neither
     * gets the type-3 entry. Every outcome, success or failure, is reported to both callbacks,
     * always top first.
     */
    @Override
    public void listPromotionAreas(Context context, final ResponseCallbackWithData<List<PromotionEntity.PromotionAreaListBean>> topCallback,
                                   final ResponseCallbackWithData<List<PromotionEntity.PromotionAreaListBean>> bottomCallback) {
        // ArrayMap with an initial capacity of 16; only two entries are added.
        ArrayMap<String, String> requestParams = new ArrayMap<>(16);
        requestParams.put("communityId", UserSession.getCommunityId());
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context,
                "https://www.mall.example/hajPromotionArea/areaList.action", requestParams, new StringResultCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        parseResponse((String) o);
                    }

                    public void parseResponse(String response) {
                        ResultBean resultBean = ResultParser.parse(response);
                        LogUtil.logInfo("推荐专区", response);
                        switch (resultBean.getError()) {
                            case "0":
                                switch (resultBean.getMsg()) {
                                    case "成功":
                                        // Both lists exist before parsing starts, so a null or
                                        // empty area list still produces onSuccess with two empty
                                        // lists.
                                        List<PromotionEntity.PromotionAreaListBean> higher1 = new ArrayList<>();
                                        List<PromotionEntity.PromotionAreaListBean> lower1 = new ArrayList<>();
                                        try {
                                            // A null PromotionEntity makes getPromotionAreaList
                                            // throw, and the catch reports "数据有误" to both
                                            // callbacks.
                                            PromotionEntity promotion = GsonUtils.fromJson(response, PromotionEntity.class);
                                            List<PromotionEntity.PromotionAreaListBean> promotionAreaList = promotion.getPromotionAreaList();
                                            if (promotionAreaList != null && promotionAreaList.size() != 0) {
                                                for (PromotionEntity.PromotionAreaListBean areaListBean : promotionAreaList) {
                                                    // The two tests are independent ifs, and each type
                                                    // matches at most one of them, so no area reaches
                                                    // both lists.
                                                    if (areaListBean.getAreaType() == 1) {
                                                        lower1.add(areaListBean);
                                                    }
                                                    if (areaListBean.getAreaType() == 2) {
                                                        higher1.add(areaListBean);
                                                    }
                                                }
                                            }
                                            // If topCallback.onSuccess throws, bottomCallback
                                            // never gets its success call; instead the catch sends
                                            // onFailure to both callbacks, including the top one
                                            // that already succeeded.
                                            topCallback.onSuccess("0", "成功", higher1);
                                            bottomCallback.onSuccess("0", "成功", lower1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            topCallback.onFailure("0", "数据有误");
                                            bottomCallback.onFailure("0", "数据有误");
                                        }
                                        break;
                                    default:
                                        topCallback.onFailure("0", resultBean.getMsg());
                                        bottomCallback.onFailure("0", resultBean.getMsg());
                                        break;
                                }
                                break;
                            default:
                                topCallback.onFailure(resultBean.getError(), resultBean.getMsg());
                                bottomCallback.onFailure(resultBean.getError(), resultBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A transport failure is mirrored to both callbacks, each with code "-1"
                        // and the same error text.
                        topCallback.onFailure("-1", error);
                        bottomCallback.onFailure("-1", error);
                    }
                });
    }

    /**
     * Fetches recommended goods for the user's community and area with API version "3.2". A parse
     * failure is not treated as an error: the catch still calls onSuccess with an empty
     * HomeRecommendGoods.
     */
    @Override
    public void getRecommendGoods(Context context, final ResponseCallbackWithData<HomeRecommendGoods> callback) {
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("communityId", UserSession.getCommunityId());
        requestParams.put("version", "3.2");
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context,
                "https://www.mall.example/hajCommodity/getProprietorRecommendCommodity.action", requestParams, new StringResultCallback() {

                    @Override
                    public void onSuccess(Object integerPage) {
                        parseResponse((String) integerPage);
                    }

                    public void parseResponse(String response) {
                        ResultBean resultBean = ResultParser.parse(response);
                        LogUtil.logInfo("业主推荐", response);
                        switch (resultBean.getError()) {
                            case "0":
                                switch (resultBean.getMsg()) {
                                    case "成功":
                                        // Created outside the try so that the catch can deliver
                                        // the same, possibly empty, object.
                                        HomeRecommendGoods homeRecommendGoods = new HomeRecommendGoods();
                                        try {
                                            MustBuyBean mustBuyBean = GsonUtils.fromJson(response, MustBuyBean.class);
                                            // The must-buy list is copied straight into the
                                            // recommend list, without filtering or null checking.
                                            homeRecommendGoods.setRecommendList(mustBuyBean.getMustBuyList());

                                            callback.onSuccess("0", "", homeRecommendGoods);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // The caller gets success with code "0" and an empty
                                            // message even when the body could not be parsed. It
                                            // cannot tell an empty server result from a malformed
                                            // one.
                                            callback.onSuccess("0", "", homeRecommendGoods);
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
                        callback.onFailure("-1", error);
                    }
                });
    }

    /**
     * Fetches broadcast notices for the user's community and area. This is the only request here
     * that does not log the response body; it logs the community id before the request instead.
     */
    @Override
    public void getHomeNotice(Context context, final ResponseCallbackWithData<HomeNotic> callback) {
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("communityId", UserSession.getCommunityId());
        // Logs the community id as it is read at this moment, which is the same value sent in the
        // request on the line above.
        LogUtil.logJson("communityId", UserSession.getCommunityId());
        requestParams.put("version", "3.2");
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context,
                "https://www.mall.example/hajFrontUser/getBroadcast.action", requestParams, new StringResultCallback() {

                    @Override
                    public void onSuccess(Object message) {
                        parseResponse((String) message);
                    }

                    public void parseResponse(String response) {
                        ResultBean resultBean = ResultParser.parse(response);
                        switch (resultBean.getError()) {
                            case "0":
                                switch (resultBean.getMsg()) {
                                    case "成功":
                                        try {
                                            BroadcastBean broadcastBean = GsonUtils.fromJson(response, BroadcastBean.class);
                                            // The result list is passed on as-is, so it may be
                                            // null or empty if the body has no result entries;
                                            // only a null BroadcastBean is caught, as an
                                            // exception.
                                            List<BroadcastBean.ResultBean> mResult = broadcastBean.getResult();
                                            HomeNotic homeNotic = new HomeNotic();
                                            homeNotic.setBroadcastList(mResult);
                                            callback.onSuccess("0", "", homeNotic);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            callback.onFailure("0", "数据有误");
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
                        callback.onFailure("-1", error);
                    }
                });
    }

    /**
     * Fetches today's limited-time special-offer goods for the user's area. The goods are taken
     * from the commodity list nested inside the promotion activity of a SpecialOfferRe.
     */
    @Override
    public void getSpecialOfferGoods(Context context, final ResponseCallbackWithData<HomeSpecialOfferGoods> callback) {
        ArrayMap<String, String> requestParams = new ArrayMap<>();
        requestParams.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context,
                "https://www.mall.example//hajCommodity/getBuyLimitCommodity.action", requestParams, new StringResultCallback() {

                    @Override
                    public void onSuccess(Object message) {
                        parseResponse((String) message);
                    }

                    public void parseResponse(String response) {
                        ResultBean resultBean = ResultParser.parse(response);
                        LogUtil.logInfo("今日特价", response);
                        switch (resultBean.getError()) {
                            case "0":
                                switch (resultBean.getMsg()) {
                                    case "成功":

                                        try {
                                            SpecialOfferRe specialOfferRe = GsonUtils.fromJson(response, SpecialOfferRe.class);
                                            // getPromotionActivity() must be non-null. Otherwise
                                            // the exception is caught and reported as a failure.
                                            List<CategoryDetails.HajCommodityBean> mResult = specialOfferRe.getPromotionActivity().getCommodityList();
                                            HomeSpecialOfferGoods homeSpecialOfferGoods = new HomeSpecialOfferGoods();
                                            // The commodity list is handed over as-is and may be
                                            // null if the activity has no commodity list; only the
                                            // levels above it are guarded by the exception.
                                            homeSpecialOfferGoods.setSpecialOfferList(mResult);
                                            callback.onSuccess("0", "", homeSpecialOfferGoods);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            callback.onFailure("0", "数据有误");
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
                        callback.onFailure("-1", error);
                    }
                });
    }


    /**
     * Fetches the home screen's configurable images and icons and returns only the inner
     * AppConfigBean. The whole response wrapper is not passed to the caller.
     */
    @Override
    public void getAppConfig(Context context, final ResponseCallbackWithData<HomeImageAndIcon.AppConfigBean> callback) {
        // ArrayMap with an initial capacity of 16; only the area code is added.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("areaCode", UserSession.getAreaCode());

        HttpManager.getInstance().getAsync(context, "https://www.mall.example//appConfig/index.action", params, new StringResultCallback() {
            @Override
            public void onSuccess(Object o) {
                parseResponse((String) o);
            }

            public void parseResponse(String response) {
                ResultBean resultBean = ResultParser.parse(response);
                LogUtil.logInfo("首页配置icon、图片", response);

                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    HomeImageAndIcon homeImageAndIcon = GsonUtils.fromJson(response, HomeImageAndIcon.class);

                                    // A null body or a missing app config is reported as failure
                                    // with code "0" and the message "成功，但数据为空". The caller
                                    // therefore gets a failure even though the server reported
                                    // success.
                                    if (homeImageAndIcon == null || homeImageAndIcon.getAppConfig() == null) {
                                        callback.onFailure("0", "成功，但数据为空");
                                    } else {
                                        // This is the only success path here that passes "成功" as
                                        // the message instead of an empty string.
                                        callback.onSuccess("0", "成功", homeImageAndIcon.getAppConfig());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Parse exceptions reuse the empty-data message rather than
                                    // "数据有误", so the caller sees the same failure text for both
                                    // cases.
                                    callback.onFailure("0", "成功，但数据为空");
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
                callback.onFailure("-1", error);
            }
        });
    }

    /**
     * Fetches the home icon list for the user's area and community. On success it delivers the
     * bare icon list rather than the Icon wrapper.
     */
    @Override
    public void listHomeIcons(Context context, final ResponseCallbackWithData<List<Icon.IconBean>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", UserSession.getAreaCode());
        params.put("communityId", UserSession.getCommunityId());
        HttpManager.getInstance().getAsync(context, "https://www.mall.example//appIndexIcon/app/list.action", params, new StringResultCallback() {

            @Override
            public void onSuccess(Object message) {
                parseResponse((String) message);
            }

            public void parseResponse(String response) {
                ResultBean resultBean = ResultParser.parse(response);
                LogUtil.logInfo("首页icon", response);
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    Icon iconBean = GsonUtils.fromJson(response, Icon.class);
                                    // A null wrapper or a null list fails with "数据有误"; an empty
                                    // but non-null list is delivered as a success.
                                    if (iconBean == null || iconBean.getList() == null) {
                                        callback.onFailure("0", "数据有误");
                                        return;
                                    }
                                    callback.onSuccess("0", "", iconBean.getList());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", resultBean.getMsg());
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
            }
        });
    }

    /**
     * Fetches the selected promotion activities for the user's area and delivers only the
     * promotion-area image list.
     */
    @Override
    public void listHomeActivities(Context context, final ResponseCallbackWithData<List<SelectedActivity.HomeSelectedActivityBean>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.mall.example//hajPromotionArea/selectedActivities.action", params, new StringResultCallback() {

            @Override
            public void onSuccess(Object message) {
                parseResponse((String) message);
            }

            public void parseResponse(String response) {
                ResultBean resultBean = ResultParser.parse(response);
                LogUtil.logInfo("首页精选活动", response);
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    SelectedActivity activityBean = GsonUtils.fromJson(response, SelectedActivity.class);
                                    // A null wrapper or a null image list is reported as failure;
                                    // the return leaves parseResponse before onSuccess.
                                    if (activityBean == null || activityBean.getPromotionAreaImageList() == null) {
                                        callback.onFailure("0", "数据有误");
                                        return;
                                    }

                                    callback.onSuccess("0", "", activityBean.getPromotionAreaImageList());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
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
                callback.onFailure("-1", error);
            }
        });
    }

    /**
     * Fetches the pop-up ad window data for the user's area. It delivers the whole Ad, not just
     * its list, because recordAdShow later needs both its list of enabled ads and its getNow
     * timestamp. A transport failure reports the fixed text "网络异常".
     */
    @Override
    public void getHomeAd(Context context, final ResponseCallbackWithData<Ad> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://www.mall.example//appAdWindow/app/list.action", params, new StringResultCallback() {

            @Override
            public void onSuccess(Object o) {
                parseResponse((String) o);
            }

            public void parseResponse(String response) {
                ResultBean resultBean = ResultParser.parse(response);
                LogUtil.logInfo("首页弹窗", response);
                switch (resultBean.getError()) {
                    case "0":
                        switch (resultBean.getMsg()) {
                            case "成功":
                                try {
                                    Ad adInfo = GsonUtils.fromJson(response, Ad.class);
                                    // Requires a non-null list so that later callers can iterate
                                    // adInfo.getList(); an empty list still counts as success.
                                    if (adInfo == null || adInfo.getList() == null) {
                                        callback.onFailure("0", "数据有误");
                                        return;
                                    }

                                    callback.onSuccess("0", "", adInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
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
                callback.onFailure("-1", "网络异常");
            }
        });
    }

    /**
     * Sends a fire-and-forget request that increments the popup count for the ad with this id. The
     * caller gets no callback, and both the response and any failure are discarded.
     */
    @Override
    public void countAdPopup(Context context, String id) {
        //弹窗
        ArrayMap<String, String> params = new ArrayMap<>();
        // The id is sent exactly as given and is the only parameter; no area or community is
        // attached.
        params.put("id", id);

        HttpManager.getInstance().getAsync(context, "https://www.mall.example//appAdWindowCount/app/increasePopupCount.action", params, new StringResultCallback() {

            @Override
            public void onSuccess(Object o) {
                parseResponse((String) o);
            }

            // Intentionally empty: the counter response is read off the network but never
            // examined.
            public void parseResponse(String response) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Sends a fire-and-forget request that increments the click count for the ad with this id,
     * using the same one-parameter request shape as the popup counter.
     */
    @Override
    public void countAdClick(Context context, String id) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        // Same as countAdPopup: the click count request ignores the result, and the caller
        // gets no outcome.
        HttpManager.getInstance().getAsync(context, "https://www.mall.example//appAdWindowCount/app/increaseClickCount.action", params, new StringResultCallback() {

            @Override
            public void onSuccess(Object o) {
                parseResponse((String) o);
            }

            public void parseResponse(String response) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 从广告列表中选择一条满足条件的广告
     *
     * @param bannerList 广告列表
     */
    public Ad.AdBean pickAd(List<Ad.AdBean> bannerList, String now) {
        // Picks the first ad in bannerList that may be shown now, compared against the show
        // records stored by recordAdShow. With no records, it returns the first ad, or null if
        // bannerList is null or empty. With records, an ad that has never been shown wins at once.
        // A shown ad with showLimit 2 wins only if its recorded show day differs from now's day,
        // and a shown ad with any other showLimit is skipped. For example, with records A (limit
        // 2, shown today) and B (limit 1), the list [A, B, C] returns C.
        List<Ad.AdBean> list = getShownAds();
        //筛选广告
        if (list != null && list.size() > 0) {
            // In this branch bannerList is iterated without a null check, so callers must pass a
            // non-null list whenever records exist.
            for (Ad.AdBean adBean : bannerList) {
                boolean isShown = false;
                for (Ad.AdBean b : list) {
                    if (adBean.getId() == b.getId()) {
                        // showLimit 2 marks an ad that may reappear once per day; any other value
                        // makes a single recorded showing final.
                        if (adBean.getShowLimit() == 2) {
                            //显示时限为2
                            isShown = true;
                            // Both now and the stored showTime must contain a space, because only
                            // the text before the first space is compared as the date. Without a
                            // space, substring gets index -1 and throws
                            // StringIndexOutOfBoundsException. This catch block does not handle
                            // that exception, because it only catches ParseException.
                            try {
                                // 判断显示日期和当前日期
                                boolean isEqual = DateUtils.isSameDay(now.substring(0, now.indexOf(" ")),
                                        b.getShowTime().substring(0, b.getShowTime().indexOf(" ")));
                                // A same-day match leaves isShown true, so the ad is skipped and
                                // scanning continues with the next candidate.
                                if (!isEqual) {
                                    // 如果不在同一天 就会显示出来
                                    return adBean;
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                                // A date that cannot be parsed ends the whole search with null;
                                // any later candidates in bannerList are not considered.
                                return null;
                            }

                        } else {
                            isShown = true;
                        }

                        // Stops at the first record with a matching id, so a duplicate record for
                        // the same id never changes the outcome.
                        break;
                    }
                }

                // An ad with no matching record at all is treated as never shown, and it wins
                // immediately.
                if (!isShown) {
                    //没有显示过，直接返回
                    return adBean;
                }
            }
        } else if (bannerList != null && bannerList.size() > 0) {
            //显示第一条广告
            return bannerList.get(0);
        }

        return null;
    }

    /**
     * 记录广告显示的记录
     */
    public void recordAdShow(Ad enableDesc, Ad.AdBean adBean) {
        //记录显示过的弹窗
        List<Ad.AdBean> adList = getShownAds();

        // Updates the stored show records after adBean has been displayed, then saves them. When
        // records exist, it first drops every record whose id is not in enableDesc.getList(). It
        // then refreshes the showTime of adBean's existing record, or appends adBean if it has
        // none, in both cases stamping it with enableDesc.getNow(). For example, with records [A,
        // X] and enabled ads [A, B], showing B leaves [A, B] with B stamped now.
        // enableDesc.getList() must be non-null whenever records exist.
        if (adList.size() > 0) {
            //检查添加的对象是否是已删除或者禁用的广告，如果是，则直接将记录删除
            //然后再添加最后一次显示的广告记录
            List<Ad.AdBean> removedAds = new ArrayList<>();
            for (Ad.AdBean b : adList) {

                boolean isExist = false;

                // This loop keeps scanning after a match; it only needs to learn whether the id
                // appears anywhere in the enabled list.
                for (Ad.AdBean b1 : enableDesc.getList()) {
                    if (b.getId() == b1.getId()) {
                        isExist = true;
                    }
                }

                if (!isExist) {
                    //如果不存在启用列表中，删除记录
                    //添加到待删除对象列表
                    removedAds.add(b);
                }
            }

            // The stale records are collected first and removed afterward, because removing from
            // adList while the for-each loop over it is running would throw
            // ConcurrentModificationException.
            adList.removeAll(removedAds);

            boolean isExist = false;
            for (Ad.AdBean b : adList) {
                if (adBean.getId() == b.getId()) {
                    // Only the stored record's showTime is refreshed. Its other fields, such as
                    // showLimit, keep the values captured when the ad was first recorded.
                    b.setShowTime(enableDesc.getNow());
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                // The caller's adBean object is modified in place, since its showTime is set
                // before it is stored.
                adBean.setShowTime(enableDesc.getNow());
                adList.add(adBean);
            }

        } else {
            // With no prior records there is nothing to prune, and the ad becomes the only entry.
            adBean.setShowTime(enableDesc.getNow());
            adList.add(adBean);
        }

        // The whole list is serialized and written back each time, replacing the previous record
        // string.
        AppSettings.setAd(GsonUtils.toJson(adList));
    }

    /**
     * Reads the saved show records from AppSettings and parses them as a JSON array of AdBean. A
     * missing or empty string, a null parse result, or an empty array all give a new empty
     * ArrayList, so callers never receive null and can add to the result.
     */
    private List<Ad.AdBean> getShownAds() {
        List<Ad.AdBean> result;
        // Both a null string and the empty string mean no record has been saved yet.
        if (AppSettings.getAd() != null && !"".equals(AppSettings.getAd())) {
            //解析json
            result = GsonUtils.parseJsonArray(AppSettings.getAd(), Ad.AdBean.class);
            if (result != null && result.size() > 0) {
                return result;
            }
        }

        return new ArrayList<>();
    }


    /**
     * The holder class defers creating the instance until getInstance first touches it, and the
     * JVM's class initialization guarantees that the instance is built exactly once.
     */
    private static class SingletonHolder {
        private static HomeDataRepository INSTANCE = new HomeDataRepository();
    }
}
