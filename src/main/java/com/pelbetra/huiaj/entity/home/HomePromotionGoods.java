/*
 * A home item holding PromotionEntity.PromotionAreaListBean entries as promotionList. Its element
 * type matches HomeBrandGoods, so the two differ only in property name.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.PromotionEntity;

import java.util.List;

public class HomePromotionGoods extends HomeBase {

    private List<PromotionEntity.PromotionAreaListBean> promotionList;

    public List<PromotionEntity.PromotionAreaListBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionEntity.PromotionAreaListBean> promotionList) {
        this.promotionList = promotionList;
    }
}
