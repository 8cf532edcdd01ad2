/*
 * Holds a list of entries, each only an id and a name; its HajCommodityBean is a separate type
 * from CategoryDetails.HajCommodityBean, so one cannot stand in for the other.
 */
package com.pelbetra.huiaj.entity.ToatalCate;

import java.util.List;

/**
 * 搜索页"猜你喜欢"
 */
public class SearchResult {

    private List<HajCommodityBean> HajCommodity;

    public List<HajCommodityBean> getHajCommodity() {
        return HajCommodity;
    }

    public static class HajCommodityBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
