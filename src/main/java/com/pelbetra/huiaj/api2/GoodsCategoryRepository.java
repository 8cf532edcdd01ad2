/*
 * Fetches shop categories, goods lists, goods details and group-buying data from remote endpoints
 * and hands typed results to the caller. Each public method builds a parameter map from its
 * arguments and the current UserSession values, then passes it to HttpManager.getAsync with an
 * anonymous StringResultCallback. That callback logs the raw text, reads the error and message
 * with ResultParser, and only on a success pair parses the same text again with GsonUtils into an
 * entity whose relevant part goes to the caller's ResponseCallbackWithData. The only state kept
 * outside a single request is the singleton itself and a refresh flag written through
 * SharedPrefsHelper under AppState.refreshKey when some list responses come back empty.
 * listCategoryHajCommodities delegates to the private requestCommodityList.
 */
package com.pelbetra.huiaj.api2;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.pelbetra.huiaj.callback.HttpManager;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.callback.StringResultCallback;
import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.entity.ClassifyGoodsItem;
import com.pelbetra.huiaj.entity.FirstCategory;
import com.pelbetra.huiaj.entity.Goods;
import com.pelbetra.huiaj.entity.GoodsListWithTag;
import com.pelbetra.huiaj.entity.GoodsMenu;
import com.pelbetra.huiaj.entity.GoodsMenuItem;
import com.pelbetra.huiaj.entity.GoodsMenuType;
import com.pelbetra.huiaj.entity.GoodsMore;
import com.pelbetra.huiaj.entity.OneYuanBuyBean;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.SecondAndThirdCategory;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory;
import com.pelbetra.huiaj.entity.SelectedActivityList;
import com.pelbetra.huiaj.entity.ThreeCategoryList;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.commodity.GoodsDetailBean;
import com.pelbetra.huiaj.entity.commodity.GroupCommodityDetailBean;
import com.pelbetra.huiaj.entity.groupgoods.GroupGoodsDetailBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.api.CategoryApi;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.ResultParser;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import dravalin.com.commonlibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding the category and goods requests. Every method sends an asynchronous GET
 * through HttpManager and reports back only through the given callback. A request counts as
 * successful only when the parsed error is "0" and the message is exactly "成功". Each onSuccess
 * switches on the parsed error and message strings, so ResultParser.parse must return non-null
 * values for both. Java throws NullPointerException when a switch is given a null String, and
 * these switches sit outside any try block.
 */
public class GoodsCategoryRepository implements CategoryApi {
    /**
     * Initialization-on-demand holder: InstanceHolder is loaded, and its instance built, only on
     * the first call here, and JVM class initialization makes every thread see that one instance
     * without explicit locking.
     */
    public static GoodsCategoryRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The private constructor leaves InstanceHolder as the only place an instance is created.
     */
    private GoodsCategoryRepository() {
    }

    /**
     * Despite its name, this method calls the oneDollarPurchase endpoint and delivers the bean
     * from getOneDollarPurchase(). A missing payload is reported through onFailure with code "0",
     * so on that path the caller gets no result object.
     */
    @Override
    public void listSecondAndThreeCategories(Context context, final ResponseCallbackWithData<SecondAndThreeCategory.TwoAndThreeListBean> callback) {
        // The area code and community id are read from UserSession when the request is built, so a
        // later change in the session does not affect a request already sent.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("areaCode", UserSession.getAreaCode());
        params.put("communityId", UserSession.getCommunityId());
        // getAsync returns at once; the anonymous callback below runs later, so nothing after this
        // call can rely on the result.
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajCategoryThree/app/oneDollarPurchase.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                LogUtil.logInfo("一元购商品列表", resultStr);
                // Any error other than "0" is forwarded unchanged, with the server's own code and
                // message, to the caller.
                switch (baseResultBean.getError()) {
                    case "0":
                        // With error "0" but any message other than "成功", the caller gets code "0"
                        // and "数据有误"; the server's message is not passed on.
                        switch (baseResultBean.getMsg()) {
                            case "成功":
                                try {
                                    // The full response is parsed a second time here, separately
                                    // from ResultParser, so the payload and the status fields come
                                    // from the same text.
                                    OneYuanBuyBean myJson = GsonUtils.fromJson(resultStr, OneYuanBuyBean.class);
                                    if (myJson != null && myJson.getOneDollarPurchase() != null) {
                                        callback.onSuccess("0", "", myJson.getOneDollarPurchase());
                                    } else {
                                        callback.onFailure("0", "没有更多了");
                                    }
                                } catch (Exception e) {
                                    // A parse exception is printed and reported as "数据有误" with
                                    // code "0", the same as a wrong message, so the caller cannot
                                    // tell the two apart.
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport failures use code "-1", which separates them from server-side failures
                // that use "0" or the server's own error.
                callback.onFailure("-1", error);
            }

        });
    }

    @Override
    public void listCategoryCommodities(Context context, String three, String currentPage, final ResponseCallbackWithData<List<ThreeCategoryList.CommodityListBean>> callback) {
        // threeId and currentPage go to the server as given, so page numbering follows whatever
        // convention the caller uses.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("areaCode", UserSession.getAreaCode());
        params.put("communityId", UserSession.getCommunityId());
        params.put("threeId", three);
        params.put("currentPage", currentPage);
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajCategoryThree/app/getCommodityList.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                LogUtil.logInfo("三级类目商品列表", resultStr);
                // Same status handling as above: non-"0" errors pass through, "0" with a message
                // other than "成功" becomes "数据有误".
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功":
                                try {
                                    // A null result from fromJson and a missing commodity list
                                    // both take the else branch below rather than throwing.
                                    ThreeCategoryList myJson = GsonUtils.fromJson(resultStr, ThreeCategoryList.class);
                                    if (myJson != null && myJson.getCommodityList() != null) {
                                        callback.onSuccess("0", "", myJson.getCommodityList());
                                    } else {
                                        // Unlike listSecondAndThreeCategories, the end of the list
                                        // comes through onSuccess with a null list. Callers must
                                        // check the data for null before using it.
                                        callback.onSuccess("0", "没有更多了", null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Only a thrown parse or mapping exception reaches this
                                    // failure; a missing list is treated as end of data, not as an
                                    // error.
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Network errors are passed with code "-1" and the transport's own error text.
                callback.onFailure("-1", error);
            }
        });
    }

    @Override
    public void listFirstCategories(Context context, final ResponseCallbackWithData<List<FirstCategory.FirstCategoryBean>> callback) {
        // Default ArrayMap capacity; the two entries fit without resizing either way.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", UserSession.getAreaCode());
        params.put("communityId", UserSession.getCommunityId());
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajCategoryThree/app/oneList.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                LogUtil.logInfo("商品一级类目", resultStr);
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                // Unlike the two methods above, this one also treats the message "为空" as its own
                // case below.
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功": {
                                try {
                                    // getOneList() is used as a raw List and passed into a typed
                                    // callback, which is why unchecked warnings are suppressed. If
                                    // fromJson returns null, the dereference throws inside the
                                    // try. That case is reported as "数据为空" and does not set the
                                    // refresh flag.
                                    List detailslist = GsonUtils.fromJson(resultStr, FirstCategory.class).getOneList();
                                    // An empty list is handled the same as a null one: failure
                                    // "数据为空" plus the refresh flag.
                                    if (detailslist != null && detailslist.size() != 0) {
                                        LogUtil.logJson("detailslist", "" + detailslist.size());
                                        callback.onSuccess("0", "", detailslist);
                                    } else {
                                        // The caller is notified before the flag is written, so
                                        // code that reads AppState.refreshKey while handling this
                                        // failure still sees the old value.
                                        callback.onFailure("0", "数据为空");
                                        // flag that the data needs to be reloaded
                                        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.refreshKey, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据为空");
                                }
                            }
                            break;
                            // The server's own empty signal is reported as "为空" and, unlike the
                            // empty-list path above, does not set the refresh flag.
                            case "为空":
                                callback.onFailure("0", "为空");
                                break;
                            default:
                                // Any other message with error "0" reaches the caller unchanged,
                                // still with code "0".
                                callback.onFailure("0", baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport errors use code "-1".
                callback.onFailure("-1", error);
            }
        });
    }

    @Override
    public void listCategoryPromotions(Context context, String oneId, final ResponseCallbackWithData<List<SecondAndThreeCategory.TwoAndThreeListBean>> listCallback, final ResponseCallbackWithData<SecondAndThreeCategory.PromotionAreaBean> promotionCallback) {
        // This request sends only oneId and the area code; no community id is included.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("oneId", oneId);
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajCategoryThree/app/twoList.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean b = ResultParser.parse(resultStr);
                LogUtil.logInfo("商品二三级类目by一级类目id", resultStr);
                // Every failure path in this method goes only to listCallback; promotionCallback
                // is called solely on the success path below.
                switch (b.getError()) {
                    case "0":
                        switch (b.getMsg()) {
                            case "成功":
                                try {
                                    SecondAndThreeCategory bean = GsonUtils.fromJson(resultStr, SecondAndThreeCategory.class);
                                    // promotionCallback fires whenever the bean parsed, even if
                                    // getPromotionArea() is null, so its receiver must accept null
                                    // data. It is always called before listCallback.
                                    if (bean != null) {
                                        promotionCallback.onSuccess("0", "", bean.getPromotionArea());
                                    }

                                    // The list is checked separately: a parsed bean without a
                                    // two-and-three list still delivers the promotion area, then
                                    // reports "数据有误" on listCallback.
                                    if (bean != null && bean.getTwoAndThreeList() != null) {
                                        listCallback.onSuccess("0", "", bean.getTwoAndThreeList());
                                    } else {
                                        listCallback.onFailure("0", "数据有误");

                                    }
                                } catch (Exception e) {
                                    // If an exception occurs after promotionCallback already
                                    // succeeded, the caller sees a promotion result together with
                                    // a list failure.
                                    e.printStackTrace();
                                    listCallback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                listCallback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        // Server errors reach only listCallback; promotionCallback is never told
                        // about them.
                        listCallback.onFailure(b.getError(), b.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Network failures also go only to listCallback, so a caller waiting solely on
                // promotionCallback gets no call at all.
                listCallback.onFailure("-1", error);
            }

        });
    }

    @Override
    public void getCategoryTree(Context context, String categoryId, final ResponseCallbackWithData<SecondAndThreeCategory.TwoAndThreeListBean> callback) {
        // The category id is sent with the area code only; no community id.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("categoryId", categoryId);
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://api.shop.example//appIndexIcon/app/getCategory.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean b = ResultParser.parse(resultStr);
                LogUtil.logInfo("商品二三级类目by三级类目id", resultStr);
                switch (b.getError()) {
                    case "0":
                        switch (b.getMsg()) {
                            case "成功":
                                try {
                                    SecondAndThirdCategory bean = GsonUtils.fromJson(resultStr, SecondAndThirdCategory.class);
                                    // Only a missing result object counts as bad data; missing
                                    // sub-parts below are tolerated.
                                    if (bean != null && bean.getResult() != null) {
                                        // The response's second-category and third-category list
                                        // are copied into a TwoAndThreeListBean, the same type
                                        // listCategoryPromotions delivers per entry, so one tree
                                        // type serves both requests.
                                        SecondAndThreeCategory.TwoAndThreeListBean list = new SecondAndThreeCategory.TwoAndThreeListBean();
                                        // When the second category is absent, id and name stay at
                                        // the bean's defaults and the tree is still delivered.
                                        if (bean.getResult().getSecondCategory() != null) {
                                            list.setId(bean.getResult().getSecondCategory().getId());
                                            list.setName(bean.getResult().getSecondCategory().getName());
                                        }
                                        // When the third-category list is absent, setThreeList is
                                        // never called and the three list keeps whatever default
                                        // the bean has.
                                        if (bean.getResult().getThirdCategoryList() != null) {
                                            List<SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean> threeLists = new ArrayList<SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean>();
                                            // Order is kept and only id and name are copied: a
                                            // response with third categories A then B yields a
                                            // threeList of two entries, A first, each holding just
                                            // its id and name.
                                            for (SecondAndThirdCategory.ResultBean.ThirdCategoryListBean inner : bean.getResult().getThirdCategoryList()) {
                                                SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean innerThree = new SecondAndThreeCategory.TwoAndThreeListBean.ThreeListBean();
                                                innerThree.setId(inner.getId());
                                                innerThree.setName(inner.getName());
                                                threeLists.add(innerThree);

                                            }
                                            list.setThreeList(threeLists);
                                        }
                                        // Success is reported even if both the second category and
                                        // the third list were missing, as long as the result
                                        // object existed.
                                        callback.onSuccess("0", "", list);
                                    } else {
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        // Non-"0" errors pass through with the server's code and message.
                        callback.onFailure(b.getError(), b.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("-1", error);
            }

        });
    }

    @Override
    public void listCategoryHajCommodities(Context context, String mark, String currentPage, final ResponseCallbackWithData<List<CategoryDetails.HajCommodityBean>> callback) {
        // mark selects the commodity set on the server; it is sent as given with the area code and
        // page.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("mark", mark);
        params.put("areaCode", UserSession.getAreaCode());
        params.put("currentPage", currentPage);
        // Parsing, logging, the refresh flag and error mapping all happen in requestCommodityList;
        // this method only fixes the endpoint and parameters.
        requestCommodityList(context, params, "https://api.shop.example/hajCommodity/getByMarkPage.action", callback);
    }

    @Override
    public void getGoodsMore(Context context, String promotionAreaId, String currentPage, final ResponseCallbackWithData<GoodsMore> callback) {
        // Paging is driven by currentPage; the promotion area id picks which commodities are
        // listed.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("promotionAreaId", promotionAreaId);
        params.put("areaCode", UserSession.getAreaCode());
        params.put("communityId", UserSession.getCommunityId());
        params.put("currentPage", currentPage);
        HttpManager.getInstance().getAsync(context, "https://api.shop.example//hajCommodity/getCommoditysByPromotionAreaId.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String jsonStr = (String) result;
                LogUtil.logInfo("根据专区ID获取商品列表", jsonStr);
                ResultBean baseResultBean = ResultParser.parse(jsonStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功": {
                                try {
                                    // If fromJson returns null, the next line throws, which is
                                    // caught below and reported as "数据为空".
                                    GoodsMore myJson = GsonUtils.fromJson(jsonStr, GoodsMore.class);
                                    // The raw List is only checked for size here; the typed data
                                    // passed on is the whole GoodsMore.
                                    List detailslist = myJson.getCommodityList();
                                    if (detailslist != null && detailslist.size() != 0) {
                                        LogUtil.logJson("detailslist", "" + detailslist.size());
                                        // The full GoodsMore object is delivered, not just its
                                        // list, so fields beyond the commodity list reach the
                                        // caller too.
                                        callback.onSuccess("0", "", myJson);
                                    } else {
                                        // End of data comes as onSuccess with null data. It also
                                        // sets the shared refresh flag that listFirstCategories
                                        // sets on empty results.
                                        callback.onSuccess("0", "没有更多了", null);
                                        // Written after the callback returns, so a handler that
                                        // reads the flag during onSuccess sees its previous value.
                                        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.refreshKey, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Parse exceptions become "数据为空" with code "0", the same text
                                    // listFirstCategories uses for an empty list.
                                    callback.onFailure("0", "数据为空");
                                }
                            }
                            break;
                            case "为空":
                                callback.onFailure("0", "为空");
                                break;
                            default:
                                // Other messages with error "0" are forwarded as failures carrying
                                // the server text.
                                callback.onFailure("0", baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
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
     * Shared response handling for commodity-page endpoints whose JSON fits GoodsMore; it keeps
     * only the commodity list and gives it to the caller as a list of HajCommodityBean through a
     * raw List, which the unchecked suppression covers.
     */
    private void requestCommodityList(Context context, ArrayMap<String, String> params, String url, final ResponseCallbackWithData<List<CategoryDetails.HajCommodityBean>> callback) {
        HttpManager.getInstance().getAsync(context, url, params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String jsonStr = (String) result;
                LogUtil.logInfo("根据专区ID获取商品列表", jsonStr);
                ResultBean baseResultBean = ResultParser.parse(jsonStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功": {
                                try {
                                    // A null result from fromJson throws here and is caught below
                                    // as "数据为空".
                                    List detailslist = GsonUtils.fromJson(jsonStr, GoodsMore.class).getCommodityList();
                                    if (detailslist != null && detailslist.size() != 0) {
                                        LogUtil.logJson("detailslist", "" + detailslist.size());
                                        // Only a non-empty list reaches onSuccess with data; the
                                        // message is "" as in most methods.
                                        callback.onSuccess("0", "", detailslist);
                                    } else {
                                        // An empty or missing list gives onSuccess with null data
                                        // and sets the refresh flag in SharedPrefsHelper.
                                        callback.onSuccess("0", "没有更多了", null);
                                        // The flag is set after the caller has already been
                                        // notified of the empty page.
                                        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.refreshKey, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Exceptions from parsing or from the caller's own onSuccess
                                    // inside the try are all reported as "数据为空".
                                    callback.onFailure("0", "数据为空");
                                }
                            }
                            break;
                            case "为空":
                                callback.onFailure("0", "为空");
                                break;
                            default:
                                callback.onFailure("0", baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        // Non-"0" errors pass through unchanged.
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport errors use code "-1".
                callback.onFailure("-1", error);
            }
        });
    }

    @Override
    public void listGoodsMenu(Context context, final ResponseCallbackWithData<List<GoodsMenuItem>> callback) {
        // Area code and community id come from the session; the menu request takes no other input.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("areaCode", UserSession.getAreaCode());
        params.put("communityId", UserSession.getCommunityId());
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/category/app/list.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                LogUtil.logInfo("商品大类别", resultStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功":
                                try {
                                    // A null parse result or missing category list both lead to
                                    // "数据有误" below.
                                    GoodsMenu myJson = GsonUtils.fromJson(resultStr, GoodsMenu.class);

                                    if (myJson != null && myJson.getCategoryList() != null) {
                                        // An empty category list still counts as success here;
                                        // only null is rejected.
                                        callback.onSuccess("0", "", myJson.getCategoryList());
                                    } else {
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                callback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport errors use code "-1".
                callback.onFailure("-1", error);
            }

        });
    }

    @Override
    public void listSelectedActivities(Context context, String areaCode, String promotionAreaId, final ResponseCallbackWithData<SelectedActivityList> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The area code comes from the argument here instead of UserSession, so callers can query
        // an area other than the current one; the community id still comes from the session.
        params.put("areaCode", areaCode);
        params.put("promotionAreaId", promotionAreaId);
        params.put("communityId", UserSession.getCommunityId());
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajPromotionArea/selectedActivitiesCommodityList.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                LogUtil.logInfo("精选活动商品列表", resultStr);
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功": {
                                try {
                                    SelectedActivityList detailslist = GsonUtils.fromJson(resultStr, SelectedActivityList.class);
                                    // Only a null bean counts as empty. An activity list with no
                                    // entries is still delivered through onSuccess.
                                    if (detailslist != null) {
                                        callback.onSuccess("0", "", detailslist);
                                    } else {
                                        // Reached only when fromJson returns null, reported as a
                                        // failure rather than as onSuccess with null data.
                                        callback.onFailure("0", "没有更多了");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                            }
                            break;
                            case "为空":
                                callback.onFailure("0", "为空");
                                break;
                            default:
                                // Other messages with error "0" reach the caller as failures
                                // carrying the server text.
                                callback.onFailure("0", baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport errors use code "-1".
                callback.onFailure("-1", error);
            }
        });
    }

    @Override
    public void listGoodsWithTags(Context context, String bigTypeId, String typeId, final ResponseCallbackWithData<List<GoodsListWithTag.HajCommodityListBean>> callback) {
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("bigTypeId", bigTypeId);
        params.put("typeId", typeId);
        // The page is fixed at "1", so this method only ever returns the first page of results.
        params.put("currentPage", "1");
        params.put("communityId", UserSession.getCommunityId());
        params.put("areaCode", UserSession.getAreaCode());
        // The full parameter map is logged at verbose level before the request is sent.
        LogUtil.logVerbose("params", params.toString());
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajCommodity/getCommodityList3_0.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                LogUtil.logInfo("右侧菜单数据", resultStr);
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功": {
                                try {
                                    // A null parse result throws on getHajCommodityList and is
                                    // caught below as "暂无商品", the same text as an empty list.
                                    List detailslist = GsonUtils.fromJson(resultStr, GoodsListWithTag.class).getHajCommodityList();
                                    LogUtil.logInfo("listdata", resultStr);
                                    if (detailslist != null && detailslist.size() != 0) {
                                        LogUtil.logJson("detailslist", "" + detailslist.size());
                                        // This success carries the message "成功" rather than the
                                        // empty string most other methods send.
                                        callback.onSuccess("0", "成功", detailslist);
                                    } else {
                                        // An empty or missing list is a failure here, not
                                        // onSuccess with null as in the paging methods.
                                        callback.onFailure("0", "暂无商品");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "暂无商品");
                                }
                            }
                            break;
                            case "为空":
                                // Both "为空" and any other message map to the fixed text "商品为空";
                                // the server's message is dropped.
                                callback.onFailure("0", "商品为空");
                                break;
                            default:
                                callback.onFailure("0", "商品为空");
                                break;
                        }
                        break;
                    default:
                        // Non-"0" errors still pass through with the server's code and message.
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // The transport's error text is only logged; the caller always gets code "-1" with
                // the fixed text "数据获取失败".
                LogUtil.logVerbose("error", "右侧列表数据获取失败" + error);
                callback.onFailure("-1", "数据获取失败");
            }
        });
    }

    @Override
    public void listClassifyGoods(Context context, String categoryId, final ResponseCallbackWithData<List<ClassifyGoodsItem>> listCallback, final ResponseCallbackWithData<GoodsMenuType.PromotionArea> promotionCallback) {
        // Category id, community id and area code are sent; the response carries both the type
        // list and a promotion area.
        ArrayMap<String, String> params = new ArrayMap<>(16);
        params.put("categoryId", categoryId);
        params.put("communityId", UserSession.getCommunityId());
        params.put("areaCode", UserSession.getAreaCode());
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajCommodityType/getByCategoryId.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean b = ResultParser.parse(resultStr);
                LogUtil.logInfo("商品小类别", resultStr);
                switch (b.getError()) {
                    case "0":
                        switch (b.getMsg()) {
                            case "成功":
                                try {
                                    GoodsMenuType bean = GsonUtils.fromJson(resultStr, GoodsMenuType.class);
                                    // As in listCategoryPromotions, promotionCallback fires first
                                    // and may receive null, and it is never called on any failure
                                    // path.
                                    if (bean != null) {
                                        promotionCallback.onSuccess("0", "", bean.getPromotionArea());
                                    }
                                    if (bean != null && bean.getCommodityTypeList() != null) {
                                        List<ClassifyGoodsItem.TitleBean> subList;
                                        // Each type item is changed in place by giving it a title
                                        // list, then the same list object is delivered below.
                                        for (int i = 0; i < bean.getCommodityTypeList().size(); i++) {
                                            // The explicit cast is needed because the list is
                                            // handled as raw, which the unchecked suppression
                                            // covers.
                                            ClassifyGoodsItem item = (ClassifyGoodsItem) bean.getCommodityTypeList().get(i);
                                            subList = new ArrayList<>();
                                            // leading "all" entry for the big type
                                            ClassifyGoodsItem.TitleBean titleBean = new ClassifyGoodsItem.TitleBean();
                                            titleBean.setId(0);
                                            titleBean.setBigId(item.getId());
                                            titleBean.setTypeName("全部");
                                            titleBean.setBigtypeName(item.getTypeName());
                                            subList.add(titleBean);
                                            // A null children list throws here; the catch then
                                            // reports "数据有误" on listCallback even though
                                            // promotionCallback has already succeeded.
                                            for (ClassifyGoodsItem.ItemBean inner : item.getChildren()) {
                                                ClassifyGoodsItem.TitleBean innerTitle = new ClassifyGoodsItem.TitleBean();
                                                innerTitle.setId(inner.getId());
                                                innerTitle.setBigId(item.getId());
                                                innerTitle.setTypeName(inner.getTypeName());
                                                innerTitle.setBigtypeName(item.getTypeName());
                                                subList.add(innerTitle);
                                            }
                                            // A new list is built per item, so no two items share
                                            // a title list.
                                            item.setTitleBeanList(subList);
                                        }
                                        // The list delivered is the parsed list itself, now
                                        // holding the added title lists.
                                        listCallback.onSuccess("0", "", bean.getCommodityTypeList());
                                    } else {
                                        listCallback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Exceptions, including ones from the mapping loop, reach only
                                    // listCallback.
                                    listCallback.onFailure("0", "数据有误");
                                }
                                break;
                            default:
                                listCallback.onFailure("0", "数据有误");
                                break;
                        }
                        break;
                    default:
                        listCallback.onFailure(b.getError(), b.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport errors reach only listCallback, with code "-1".
                listCallback.onFailure("-1", error);
            }

        });
    }

    @Override
    public void getCategoryDetail(Context context, String id, final ResponseCallbackWithData<CategoryDetails.HajCommodityBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Only the commodity id is sent; this detail request uses no area or community values.
        params.put("id", id);
        HttpManager.getInstance().getAsync(context, "https://api.shop.example//hajCommodity/getDetailById.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                LogUtil.logInfo("商品详情", resultStr);
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功": {
                                try {
                                    Goods myJson = GsonUtils.fromJson(resultStr, Goods.class);
                                    // Only the commodity part of the parsed Goods is delivered; a
                                    // null Goods or commodity is "数据有误".
                                    if (myJson != null && myJson.getCommodity() != null) {
                                        callback.onSuccess("0", "", myJson.getCommodity());
                                    } else {
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure("0", "数据有误");
                                }
                            }
                            break;
                            case "为空":
                                // The server's "为空" message is turned into failure "为空" with code
                                // "0".
                                callback.onFailure("0", "为空");
                                break;
                            default:
                                // Other messages are forwarded with the parsed error, which is "0"
                                // on this branch, and the server message.
                                callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        callback.onFailure(baseResultBean.getError(), baseResultBean.getMsg());
                        break;
                }

            }

            @Override
            public void onFailure(String error) {
                // Transport errors use code "-1".
                callback.onFailure("-1", error);
            }
        });
    }

    @Override
    public void getGoodsDetail(Context context, String commodityId, final ResponseCallbackWithData<GoodsDetailBean.CommodityDetailBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Only the commodity id is sent.
        params.put("commodityId", commodityId);
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/hajCommodity/commodityDetail.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功":
                                try {
                                    GoodsDetailBean myJson = GsonUtils.fromJson(resultStr, GoodsDetailBean.class);
                                    if (myJson != null && myJson.getCommodityDetail() != null) {
                                        // Only the commodity detail part of the parsed bean is
                                        // delivered.
                                        callback.onSuccess("0", "", myJson.getCommodityDetail());
                                    } else {
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    // The exception's toString becomes the failure message shown
                                    // to the caller; nothing is printed.
                                    callback.onFailure("0", e.toString());
                                }
                                break;
                            default:
                                // Every failure in this method uses code "0", including server
                                // errors and, below, network errors, so callers can tell failure
                                // kinds apart only by message.
                                callback.onFailure("0", baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        // The server's own error code is dropped; only its message is passed on.
                        callback.onFailure("0", baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Network failures also report code "0", unlike most other methods here, which use
                // "-1".
                callback.onFailure("0", error);
            }
        });
    }

    @Override
    public void getGroupBuyDetail(Context context, String commodityId, final ResponseCallbackWithData<GroupCommodityDetailBean.GroupBuyDetailBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Only the commodity id is sent; the group-buy detail is looked up by commodity, not by
        // group.
        params.put("commodityId", commodityId);
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/commodityGroupBuying/app/groupBuyDetail.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功":
                                try {
                                    GroupCommodityDetailBean myJson = GsonUtils.fromJson(resultStr, GroupCommodityDetailBean.class);
                                    // Only the group-buy detail part is delivered; a null bean or
                                    // missing detail is "数据有误".
                                    if (myJson != null && myJson.getGroupBuyDetail() != null) {
                                        callback.onSuccess("0", "", myJson.getGroupBuyDetail());
                                    } else {
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    // The exception text goes to the caller as the message.
                                    callback.onFailure("0", e.toString());
                                }
                                break;
                            default:
                                callback.onFailure("0", baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        // Server errors arrive as code "0" with the server message; the original
                        // code is not passed on.
                        callback.onFailure("0", baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                // Network failures report code "0" with the transport's error text.
                callback.onFailure("0", error);
            }
        });
    }

    @Override
    public void getGroupGoodsDetail(Context context, String groupBuyingId, final ResponseCallbackWithData<GroupGoodsDetailBean.DetailBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The lookup key here is the group-buying id rather than a commodity id.
        params.put("groupBuyingId", groupBuyingId);
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/app/groupBuying/detail.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                switch (baseResultBean.getError()) {
                    case "0":
                        switch (baseResultBean.getMsg()) {
                            case "成功":
                                try {
                                    GroupGoodsDetailBean myJson = GsonUtils.fromJson(resultStr, GroupGoodsDetailBean.class);
                                    // Only the detail part of the parsed bean is delivered.
                                    if (myJson != null && myJson.getDetail() != null) {
                                        callback.onSuccess("0", "", myJson.getDetail());
                                    } else {
                                        callback.onFailure("0", "数据有误");
                                    }
                                } catch (Exception e) {
                                    // The exception text becomes the failure message.
                                    callback.onFailure("0", e.toString());
                                }
                                break;
                            default:
                                callback.onFailure("0", baseResultBean.getMsg());
                                break;
                        }
                        break;
                    default:
                        // Server errors are reported with code "0" and the server's message.
                        callback.onFailure("0", baseResultBean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtil.logJson(error);
                // Unlike the two detail methods above, network failures here use code "-1".
                callback.onFailure("-1", error);
            }
        });
    }

    // Checks whether the group-buying group is still effective for the current user.
    @Override
    public void checkGroupBuyOrder(Context context, int groupId, int commodityCount, int headId, final ResponseCallbackWithData<ResultBean> callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The user id comes from the session; the three ints are sent as decimal strings, so
        // groupId 7 becomes "7".
        params.put("userId", UserSession.getUserId());
        params.put("groupId", String.valueOf(groupId));
        params.put("commodityCount", String.valueOf(commodityCount));
        params.put("headId", String.valueOf(headId));
        HttpManager.getInstance().getAsync(context, "https://api.shop.example/app/groupBuying/checkGroupIsEffective.action", params, new StringResultCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                String resultStr = (String) result;
                ResultBean baseResultBean = ResultParser.parse(resultStr);
                // The parsed status is delivered through onSuccess whatever its error value, so
                // the caller must inspect its error and message to learn whether the group is
                // effective.
                callback.onSuccess("0", "", baseResultBean);
            }

            @Override
            public void onFailure(String error) {
                // The transport's error text is dropped; the caller always gets "-1" with the
                // fixed text "网络异常".
                callback.onFailure("-1", "网络异常");
            }
        });
    }

    /**
     * Loaded by the JVM only when getInstance first reads its field, which defers construction
     * until the first request.
     */
    private static class InstanceHolder {
        /**
         * Assigned once during class initialization and read only through getInstance.
         */
        private static GoodsCategoryRepository instance = new GoodsCategoryRepository();
    }
}
