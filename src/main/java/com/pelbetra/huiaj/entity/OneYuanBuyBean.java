/*
 * Reads the one-yuan buy reply as a single second-level category with its third-level list.
 */
package com.pelbetra.huiaj.entity;

/**
 * 一元购
 */
public class OneYuanBuyBean {

    private SecondAndThreeCategory.TwoAndThreeListBean oneDollarPurchase;

    public SecondAndThreeCategory.TwoAndThreeListBean getOneDollarPurchase() {
        return oneDollarPurchase;
    }
}
