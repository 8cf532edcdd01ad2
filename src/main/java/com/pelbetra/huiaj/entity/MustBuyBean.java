/*
 * Reads the owners' recommendations as mustBuyList, reusing the commodity type of the category
 * details.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

/**
 * 业主推荐
 */
public class MustBuyBean {

    private List<CategoryDetails.HajCommodityBean> mustBuyList;

    public List<CategoryDetails.HajCommodityBean> getMustBuyList() {
        return mustBuyList;
    }
}
