/*
 * Wraps the special-offer reply: one promotion activity whose commodity list uses the shared
 * CategoryDetails.HajCommodityBean, so those items share one type with the other commodity lists.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

/**
 * 今日特价
 */
public class SpecialOfferRe {

    private PromotionActivityBean promotionActivity;

    public PromotionActivityBean getPromotionActivity() {
        return promotionActivity;
    }

    public static class PromotionActivityBean {
        private List<CategoryDetails.HajCommodityBean> commodityList;

        public List<CategoryDetails.HajCommodityBean> getCommodityList() {
            return commodityList;
        }
    }
}
