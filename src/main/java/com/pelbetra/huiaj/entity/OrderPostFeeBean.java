/*
 * Wraps the order postage reply as result, a type that declares no fields.
 */
package com.pelbetra.huiaj.entity;

/**
 * 订单运费
 */
public class OrderPostFeeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
    }
}
