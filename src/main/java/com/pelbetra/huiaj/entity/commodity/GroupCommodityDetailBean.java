/*
 * Wraps a group-buy detail whose inner class declares no fields, so it carries no data.
 */
package com.pelbetra.huiaj.entity.commodity;

/**
 * 团购商品详情
 */
public class GroupCommodityDetailBean {

    private GroupBuyDetailBean groupBuyDetail;

    public GroupBuyDetailBean getGroupBuyDetail() {
        return groupBuyDetail;
    }

    public static class GroupBuyDetailBean {
    }
}
