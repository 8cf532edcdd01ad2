/*
 * A home item holding a list of PromotionEntity.PromotionAreaListBean as brandList, the same
 * element type HomePromotionGoods uses, plus the inherited load flag.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.PromotionEntity;

import java.util.List;

public class HomeBrandGoods extends HomeBase {

    private List<PromotionEntity.PromotionAreaListBean> brandList;

    public List<PromotionEntity.PromotionAreaListBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<PromotionEntity.PromotionAreaListBean> brandList) {
        this.brandList = brandList;
    }
}
