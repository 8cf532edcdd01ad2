/*
 * Declares the group-buy and history order calls: paging rapid group orders and order times,
 * reading and paying one order by its number, counting pending deliveries, and querying a pay
 * result.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.HistoryOrderBean;
import com.pelbetra.huiaj.entity.MyGroupOrderListBean;
import com.pelbetra.huiaj.entity.order.GroupOrderInfoBean;

import java.util.List;

public interface GroupOrderApi {

    /**
     * The caller supplies the url as well as the int page, so the endpoint is chosen at the call
     * site.
     */
    void listRapidGroupOrders(Context context, String url, int page,
                        ResponseCallbackWithData<List<MyGroupOrderListBean.RapidListBean>> callback);

    /**
     * flag, orderType, currentPage and pageBy are all ints in that order.
     */
    void listHistoryOrderTimes(Context context, int flag, int orderType, int currentPage,
                                   int pageBy, ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>> callback);

    /**
     * getGroupOrderInfo and payOrderByBalance are both keyed by the same String orderNo.
     */
    void getGroupOrderInfo(Context context, String orderNo,
                              ResponseCallbackWithData<GroupOrderInfoBean> callback);

    void payOrderByBalance(Context context, String orderNo,
                              ResponseCallbackWithData<String> callback);

    /**
     * The count arrives boxed as an Integer, so the callback must allow for a null.
     */
    void countPendingDeliveryOrders(Context context, ResponseCallbackWithData<Integer> callback);

    /**
     * Takes no order number, so its String result is not tied to any orderNo the caller passed.
     */
    void queryPayResult(Context context,
                              ResponseCallbackWithData<String> callback);

    /**
     * Takes the first three ints of listHistoryOrderTimes in the same order; pageBy is fixed.
     */
    void listOrderTimes(Context context, int flag, int orderType, int currentPage,
                       ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>> callback);
}
