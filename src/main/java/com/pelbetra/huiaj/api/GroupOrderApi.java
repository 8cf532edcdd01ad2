package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.HistoryOrderBean;
import com.pelbetra.huiaj.entity.MyGroupOrderListBean;
import com.pelbetra.huiaj.entity.order.GroupOrderInfoBean;

import java.util.List;

/**
 * Results come back only through callbacks. Several methods take runs of int parameters whose
 * order the compiler cannot check.
 */
public interface GroupOrderApi {

    void listRapidGroupOrders(Context context, String staged, int type,
                        ResponseCallbackWithData<List<MyGroupOrderListBean.RapidListBean>> callback);

    /**
     * year, month, day and status are all ints in that order.
     */
    void listHistoryOrderTimes(Context context, int year, int month, int day,
                                   int status, ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>> callback);

    void getGroupOrderInfo(Context context, String orderId,
                              ResponseCallbackWithData<GroupOrderInfoBean> callback);

    void cancelGroupOrder(Context context, String groupAuditId,
                              ResponseCallbackWithData<String> callback);

    void getUnpaidCount(Context context, ResponseCallbackWithData<Integer> callback);

    void getOrderSummary(Context context,
                              ResponseCallbackWithData<String> callback);

    /**
     * Here type comes before year and month, while listHistoryOrderTimes puts status last.
     */
    void listOrderTimes(Context context, int type, int year, int month,
                       ResponseCallbackWithData<List<HistoryOrderBean.HajOrderTimeBean>> callback);
}
