package com.pelbetra.huiaj.entity.ToatalCate;

/**
 * 商品价格
 */
public class GoodsPrice {

    /**
     * A commodity with its current prices: the same record as the list commodity.
     */
    public static class GoodsBean extends CategoryDetails.HajCommodityBean {
    }
}
