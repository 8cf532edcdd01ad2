package com.pelbetra.huiaj.entity;

import java.util.List;

public class PromotionBean {

    /**
     * Elements are the promotion areas of PromotionEntity, and the list is null until set.
     */
    private List<PromotionEntity.PromotionAreaListBean> promotionAreaList;

    public List<PromotionEntity.PromotionAreaListBean> getPromotionAreaList() {
        return promotionAreaList;
    }

    public void setPromotionAreaList(List<PromotionEntity.PromotionAreaListBean> promotionAreaList) {
        this.promotionAreaList = promotionAreaList;
    }
}
