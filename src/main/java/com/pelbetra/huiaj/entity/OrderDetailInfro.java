/*
 * Reads one order's details: the cancel time and cancel status at the top, then the order with its
 * status, payment way, receiver and address, times, money fields and the list of ordered items.
 * Every field has a getter and no setter, so the object holds the reply as received.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailInfro {

    /**
     * orderCancelTime stays a string; nothing here parses or compares it.
     */
    private String orderCancelTime;
    /** 0 no longer cancellable; 1-3 tell what a cancel does. */
    private int orderCancelStatus;
    private HajOrderBean hajOrder;

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public int getOrderCancelStatus() {
        return orderCancelStatus;
    }

    public HajOrderBean getHajOrder() {
        return hajOrder;
    }

    public static class HajOrderBean {
        private String orderNo;
        private int status;
        /**
         * isGrouponOrder is an int flag, not a boolean, read as received.
         */
        private int isGrouponOrder;
        /**
         * paymentWay and status are int codes whose meanings this class does not map.
         */
        private int paymentWay;
        private String receiver;
        private String residential;
        private String address;
        private String createTime;
        private String paymentTime;
        private String deliveryTime;
        /**
         * The money fields actualPayment, postFee, dispensingTip, counponMoney, discountTotal and
         * refund are all doubles, so sum or compare them with rounding in mind: 0.1 plus 0.2 comes
         * to 0.30000000000000004 in double arithmetic.
         */
        private double actualPayment;
        private double postFee;
        private double dispensingTip;
        private double counponMoney;
        private double discountTotal;
        private double refund;
        /**
         * points is a double too, unlike the int integral of the points mall.
         */
        private double points;
        private List<OrderDetailListBean> orderDetailList;

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public int getIsGrouponOrder() {
            return isGrouponOrder;
        }

        public int getPaymentWay() {
            return paymentWay;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getResidential() {
            return residential;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public double getActualPayment() {
            return actualPayment;
        }

        public double getPostFee() {
            return postFee;
        }

        public double getDispensingTip() {
            return dispensingTip;
        }

        public double getCounponMoney() {
            return counponMoney;
        }

        public double getDiscountTotal() {
            return discountTotal;
        }

        public double getRefund() {
            return refund;
        }

        public double getPoints() {
            return points;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public static class OrderDetailListBean {
            /**
             * commodityNo is a string id, kept apart from the name.
             */
            private String commodityNo;
            private String commodityName;
            /**
             * weight stays a string and is not parsed here.
             */
            private String weight;
            private int number;
            /**
             * Each item's actualPayment is a double next to an int number; nothing here derives
             * one from the other or checks that the items add up to the order's actualPayment.
             */
            private double actualPayment;

            public String getCommodityNo() {
                return commodityNo;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getWeight() {
                return weight;
            }

            public int getNumber() {
                return number;
            }

            public double getActualPayment() {
                return actualPayment;
            }
        }
    }
}
