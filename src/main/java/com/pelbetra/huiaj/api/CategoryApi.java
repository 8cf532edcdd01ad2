/*
 * Declares the calls that the category and goods screens use for category trees, commodity lists,
 * group-buy checks, goods menus and goods details. Each call is typed by the nested entity class
 * its callback carries. Two calls, listCategoryPromotions and listClassifyGoods, split one request
 * across a data callback and a promotion callback of different types.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.ClassifyGoodsItem;
import com.pelbetra.huiaj.entity.FirstCategory;
import com.pelbetra.huiaj.entity.GoodsListWithTag;
import com.pelbetra.huiaj.entity.GoodsMenuItem;
import com.pelbetra.huiaj.entity.GoodsMenuType;
import com.pelbetra.huiaj.entity.GoodsMore;
import com.pelbetra.huiaj.entity.ResultBean;
import com.pelbetra.huiaj.entity.SecondAndThreeCategory;
import com.pelbetra.huiaj.entity.SelectedActivityList;
import com.pelbetra.huiaj.entity.ThreeCategoryList;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.entity.commodity.GoodsDetailBean;
import com.pelbetra.huiaj.entity.commodity.GroupCommodityDetailBean;
import com.pelbetra.huiaj.entity.groupgoods.GroupGoodsDetailBean;

import java.util.List;

/**
 * All lookups return void and deliver through callbacks. Ids are Strings everywhere except
 * checkGroupBuyOrder.
 */
public interface CategoryApi {

    /**
     * The group id, count and head id are ints, unlike the String category ids used by every other
     * method here. Passing them in the wrong order still compiles.
     */
    void checkGroupBuyOrder(Context context, int groupId, int commodityCount, int headId, ResponseCallbackWithData<ResultBean> callback);

    void listFirstCategories(Context context, ResponseCallbackWithData<List<FirstCategory.FirstCategoryBean>> callback);

    /**
     * Delivers the same TwoAndThreeListBean type as getCategoryTree but takes no category id, so
     * one result handler can serve both calls.
     */
    void listSecondAndThreeCategories(Context context, ResponseCallbackWithData<SecondAndThreeCategory.TwoAndThreeListBean> callback);

    void getCategoryTree(Context context, String categoryId, ResponseCallbackWithData<SecondAndThreeCategory.TwoAndThreeListBean> callback);

    /**
     * The category list and the promotion area go to two separate callbacks. The caller must
     * supply both, and the interface sets no order in which they fire.
     */
    void listCategoryPromotions(Context context, String categoryId,
                                ResponseCallbackWithData<List<SecondAndThreeCategory.TwoAndThreeListBean>> categoryCallback,
                                ResponseCallbackWithData<SecondAndThreeCategory.PromotionAreaBean> promotionCallback);

    /**
     * Takes the same categoryId and subCategoryId pair as listCategoryHajCommodities, but its list
     * holds ThreeCategoryList.CommodityListBean rather than CategoryDetails.HajCommodityBean. The
     * two results are not interchangeable.
     */
    void listCategoryCommodities(Context context, String categoryId, String subCategoryId, ResponseCallbackWithData<List<ThreeCategoryList.CommodityListBean>> callback);

    void listSelectedActivities(Context context, String categoryId, String selectedType, ResponseCallbackWithData<SelectedActivityList> callback);

    /**
     * Delivers a single CategoryDetails.HajCommodityBean, the same element type that
     * listCategoryHajCommodities delivers as a list.
     */
    void getCategoryDetail(Context context, String categoryId, ResponseCallbackWithData<CategoryDetails.HajCommodityBean> callback);

    void listCategoryHajCommodities(Context context, String categoryId, String subCategoryId, ResponseCallbackWithData<List<CategoryDetails.HajCommodityBean>> callback);

    /**
     * Keyed by goodsId like getGoodsDetail, but it delivers GroupGoodsDetailBean.DetailBean, so
     * each goods id call has its own result type.
     */
    void getGroupGoodsDetail(Context context, String goodsId, ResponseCallbackWithData<GroupGoodsDetailBean.DetailBean> callback);

    /**
     * Takes a rapidGroupId rather than a goods id and delivers
     * GroupCommodityDetailBean.GroupBuyDetailBean.
     */
    void getGroupBuyDetail(Context context, String rapidGroupId, ResponseCallbackWithData<GroupCommodityDetailBean.GroupBuyDetailBean> callback);

    /**
     * typeId comes before searchTag, and both are Strings, so swapped arguments still compile.
     */
    void listGoodsWithTags(Context context, String typeId, String searchTag, ResponseCallbackWithData<List<GoodsListWithTag.HajCommodityListBean>> callback);

    void listGoodsMenu(Context context, ResponseCallbackWithData<List<GoodsMenuItem>> callback);

    void getGoodsDetail(Context context, String goodsId, ResponseCallbackWithData<GoodsDetailBean.CommodityDetailBean> callback);

    /**
     * plusFlag is a String rather than a boolean, so the caller must pass whatever text form the
     * implementation expects.
     */
    void getGoodsMore(Context context, String goodsId, String plusFlag, ResponseCallbackWithData<GoodsMore> callback);

    /**
     * Mirrors listCategoryPromotions with the data callback first and the promotion callback last.
     * Its promotion type is GoodsMenuType.PromotionArea, not
     * SecondAndThreeCategory.PromotionAreaBean.
     */
    void listClassifyGoods(Context context, String categoryId, ResponseCallbackWithData<List<ClassifyGoodsItem>> callback, ResponseCallbackWithData<GoodsMenuType.PromotionArea> promotionCallback);

}
