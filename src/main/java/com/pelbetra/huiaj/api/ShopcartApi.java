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

/**
 * Cart and commodity ids are ints here, while most other APIs in this package take String ids.
 */
public interface ShopcartApi {

    void getAwardRecords(Context context,
                         ResponseCallbackWithData<AwardRecordsBean> callback);

    /**
     * This is the only method bound to a view; it takes neither a context nor a callback.
     */
    void bindCartBadge(TextView badgeView);

    void getCart(Context context, ResponseCallbackWithData<ShopcartBean> callback);

    void getCartTotal(Context context, ResponseCallbackWithData<ShopcartBean> callback);

    void getCartCount(Context context,
                      ResponseCallbackWithData<String> callback);

    void addToCart(Context context, int commodityId, ResponseCallbackWithData<ShopcartBean> callback);

    /**
     * orderId, userId and quantity are all ints, so the argument order must match the signature.
     */
    void getOrderDetail(Context context, int orderId, int userId, int quantity, double sellingPrice, ResponseCallbackWithData<OrderDetail> callback);

    void removeFromCart(Context context, int cartsIds, ResponseCallbackWithData<String> callback);

    void updateCartQuantity(Context context, int cartItemId, int quantity, ResponseCallbackWithData<ShopcartBean> callback);

    void listPrices(Context context, String timeout, ResponseCallbackWithData<List<Price.HajCommodityBean>> callback);

    void selectCartItem(Context context, int commodityId, ResponseCallbackWithData<ShopcartBean> callback);

    void getGuessLike(Context context, ResponseCallbackWithData<GuessLike> callback);

    void clearCart(Context context, ResponseCallbackWithData<ShopcartBean> callback);

    void checkCartItem(Context context, int serialNumber, ResponseCallbackWithData<ShopcartBean> callback);

    /**
     * selectedCartIds is a single String, while the other cart methods take int ids.
     */
    void updateCartNote(Context context, String remark, String selectedCartIds, ResponseCallbackWithData<String> callback);

    void unselectCartItem(Context context, int selectOther,
                          ResponseCallbackWithData<ShopcartBean> callback);

    /**
     * Nine positional numbers follow the context, a mix of doubles and ints. A swapped pair of the
     * same type still compiles.
     */
    void submitMakeOrder(Context context, double amount, int compute, double extraAmount, int viewPriceFee, int count, int serialNumber, int urgencyCommodity, int makeOrder, ResponseCallbackWithData<MakeOrderBean> callback);

}
