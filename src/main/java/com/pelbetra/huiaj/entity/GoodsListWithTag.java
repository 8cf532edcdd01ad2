/*
 * Reads a tagged goods list as hajCommodityList; the list's element type declares no fields of its
 * own and only nests SmallTypeBean, an id and typeName pair.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 带标签的商品列表
 */
public class GoodsListWithTag {

    private List<HajCommodityListBean> hajCommodityList;

    public List<HajCommodityListBean> getHajCommodityList() {
        return hajCommodityList;
    }

    public static class HajCommodityListBean {

        public static class SmallTypeBean {
            private int id;
            private String typeName;

            public int getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
