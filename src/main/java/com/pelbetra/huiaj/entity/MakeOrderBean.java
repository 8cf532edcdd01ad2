/*
 * Reads the submit-order reply: an error and msg outcome, the new order's number, and its total as
 * a double.
 */
package com.pelbetra.huiaj.entity;

/**
 * 提交订单的结果
 */
public class MakeOrderBean {

    private String error;
    private String msg;
    private String orderNo;
    private double total;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getTotal() {
        return total;
    }
}
