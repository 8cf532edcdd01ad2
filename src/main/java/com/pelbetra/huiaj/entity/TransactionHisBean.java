/*
 * Holds a list of transaction records, each with a creation time string, a content text, an amount
 * and a type flag. The amount is a plain double, and whether it is income or expense is read from
 * type.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 交易记录
 */
public class TransactionHisBean {

    private List<TradingListBean> tradingList;

    public List<TradingListBean> getTradingList() {
        return tradingList;
    }

    public static class TradingListBean {
        private String createTime;
        private String tradingContent;
        private double money;
        /** 1 income, 0 expense. */
        private int type;

        public String getCreateTime() {
            return createTime;
        }

        public String getTradingContent() {
            return tradingContent;
        }

        public double getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }
    }
}
