/*
 * Reads the order history as hajOrderTime, each entry an order's number, date, amount paid, item
 * count, refund and a status text.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 历史订单
 */
public class HistoryOrderBean {

    private List<HajOrderTimeBean> hajOrderTime;

    public List<HajOrderTimeBean> getHajOrderTime() {
        return hajOrderTime;
    }

    public static class HajOrderTimeBean {
        private String orderNo;
        private String orderDate;
        private double actualPayment;
        /**
         * number is an int count, while actualPayment and refund are doubles kept as received.
         */
        private int number;
        private double refund;
        /**
         * statusText arrives as display text, so this entry needs no mapping from a status code.
         */
        private String statusText;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public double getActualPayment() {
            return actualPayment;
        }

        public int getNumber() {
            return number;
        }

        public double getRefund() {
            return refund;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
