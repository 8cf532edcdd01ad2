/*
 * Reads the top-up packages, each with an id, a name, a remark, and two doubles, accountAmount and
 * purchaseAmount.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 充值套餐
 */
public class RechargeListBean {

    private List<RechargePackageListBean> rechargePackageList;

    public List<RechargePackageListBean> getRechargePackageList() {
        return rechargePackageList;
    }

    public static class RechargePackageListBean {
        private int id;
        private String name;
        private String remark;
        /**
         * The gap between accountAmount and purchaseAmount, for example 110.0 less 100.0 giving
         * 10.0, is not stored and has to be computed where needed.
         */
        private double accountAmount;
        private double purchaseAmount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public double getAccountAmount() {
            return accountAmount;
        }

        public double getPurchaseAmount() {
            return purchaseAmount;
        }
    }
}
