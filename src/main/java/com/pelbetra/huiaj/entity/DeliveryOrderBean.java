/*
 * Wraps the pending-delivery orders as a hajPayOrder list whose element type declares no fields.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 待配送订单
 */
public class DeliveryOrderBean {

    private List<HajPayOrderBean> hajPayOrder;

    public List<HajPayOrderBean> getHajPayOrder() {
        return hajPayOrder;
    }

    public static class HajPayOrderBean {
    }
}
