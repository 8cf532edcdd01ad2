/*
 * Declares the shopping-cart and checkout calls. Most cart edits (add, reduce, remove, select,
 * select all, clear, clear invalid) deliver the updated ShopcartBean, while checkOrder,
 * addToCartFromList and createShareCoupon deliver a String. getOrderDetail and submitMakeOrder
 * carry the order and group-buy numbers into checkout.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;
import android.widget.TextView;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.AwardRecordsBean;
import com.pelbetra.huiaj.entity.GuessLike;
import com.pelbetra.huiaj.entity.MakeOrderBean;
import com.pelbetra.huiaj.entity.OrderDetail;
import com.pelbetra.huiaj.entity.Price;
import com.pelbetra.huiaj.entity.ShopcartBean;

import java.util.List;

public interface ShopcartApi {

    void getAwardRecords(Context context,
                         ResponseCallbackWithData<AwardRecordsBean> callback);

    /**
     * The only method here that takes a view, and it has neither a Context nor a callback.
     */
    void bindCartBadge(TextView badgeView);

    void getCart(Context context, ResponseCallbackWithData<ShopcartBean> callback);

    void clearInvalidItems(Context context, ResponseCallbackWithData<ShopcartBean> callback);

    void checkOrder(Context context,
                      ResponseCallbackWithData<String> callback);

    /**
     * Takes the same int commodityId as addToCartFromList but delivers a ShopcartBean instead of a
     * String.
     */
    void addToCart(Context context, int commodityId, ResponseCallbackWithData<ShopcartBean> callback);

    /**
     * type, groupId and commodityCount are all ints, so the argument order must match the signature.
     */
    void getOrderDetail(Context context, int type, int groupId, int commodityCount, double headDiscountAmount, ResponseCallbackWithData<OrderDetail> callback);

    void addToCartFromList(Context context, int commodityId, ResponseCallbackWithData<String> callback);

    /**
     * commodityId comes before count, and both are ints, so swapping them still compiles.
     */
    void removeCartItem(Context context, int commodityId, int count, ResponseCallbackWithData<ShopcartBean> callback);

    /**
     * The ids arrive as one String, so the caller must join them in the format the implementation
     * expects.
     */
    void listPrices(Context context, String ids, ResponseCallbackWithData<List<Price.HajCommodityBean>> callback);

    void selectCartItem(Context context, int commodityId, ResponseCallbackWithData<ShopcartBean> callback);

    void getGuessLike(Context context, ResponseCallbackWithData<GuessLike> callback);

    void clearCart(Context context, ResponseCallbackWithData<ShopcartBean> callback);

    void reduceCartItem(Context context, int commodityId, ResponseCallbackWithData<ShopcartBean> callback);

    /**
     * orderId is a String, while the other cart methods take int ids.
     */
    void createShareCoupon(Context context, String orderId, String shareReturnInfo, ResponseCallbackWithData<String> callback);

    /**
     * selectOther is an int rather than a boolean.
     */
    void toggleSelectAll(Context context, int selectOther,
                          ResponseCallbackWithData<ShopcartBean> callback);

    /**
     * Nine value arguments in a fixed order. money and dispensingTip are doubles, and the rest are
     * ints that can silently swap with one another: couponId, type, commodityId, commodityCount,
     * groupBuyingId and headId.
     */
    void submitMakeOrder(Context context, double money, int couponId, double dispensingTip, int type, int commodityId, int commodityCount, int groupBuyingId, int headId, ResponseCallbackWithData<MakeOrderBean> callback);

}
