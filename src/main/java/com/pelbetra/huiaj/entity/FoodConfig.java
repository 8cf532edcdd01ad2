/*
 * Reads the table configuration as a list of commodityAttr strings, each paired with an int total.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 餐桌配置: how many commodities each menu holds.
 */
public class FoodConfig {

    private List<CommodityAttrListBean> commodityAttrList;

    public List<CommodityAttrListBean> getCommodityAttrList() {
        return commodityAttrList;
    }

    public static class CommodityAttrListBean {
        private String commodityAttr;
        /**
         * Pairs with commodityAttr as that menu's key and its count of commodities.
         */
        private int total;

        public String getCommodityAttr() {
            return commodityAttr;
        }

        public int getTotal() {
            return total;
        }
    }
}
