/*
 * A home item holding a list of HobbyRecommendBean.HajCommodityBean as likeList. This element type
 * differs from the CategoryDetails.HajCommodityBean used by the recommend and special offer items.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.HobbyRecommendBean;

import java.util.List;

public class HomeLikeGoods extends HomeBase{

    private List<HobbyRecommendBean.HajCommodityBean> likeList;

    public List<HobbyRecommendBean.HajCommodityBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<HobbyRecommendBean.HajCommodityBean> likeList) {
        this.likeList = likeList;
    }
}
