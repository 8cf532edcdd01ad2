package com.pelbetra.huiaj.entity;

import java.util.List;

public class PromotionBean {

    /**
     * Elements are HomeMiddleListItem, and the list is null until set.
     */
    private List<HomeMiddleListItem> promotionAreaList;

    public List<HomeMiddleListItem> getPromotionAreaList() {
        return promotionAreaList;
    }

    public void setPromotionAreaList(List<HomeMiddleListItem> promotionAreaList) {
        this.promotionAreaList = promotionAreaList;
    }
}
