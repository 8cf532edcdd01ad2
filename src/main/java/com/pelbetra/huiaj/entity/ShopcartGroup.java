/*
 * Groups local-cart commodities under one header with a name, an int icon, a type id, a count and
 * a group-wide selection flag. goods holds the very list reference passed to setGoods, and
 * addGoods appends to that same list, so setGoods must come first.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

import java.util.List;

/**
 * A group of the local cart: one header and the commodities under it.
 */
public class ShopcartGroup {

    private String name;
    private int icon;
    private int typeId;
    private int count;
    private boolean groupSelect;
    private List<CategoryDetails.HajCommodityBean> goods;

    /** Appends more commodities of the same section to this group. */
    public void addGoods(List<CategoryDetails.HajCommodityBean> more) {
        // Throws NullPointerException if setGoods was never called, since goods starts null;
        // duplicates are appended as they are, and count is not updated, so callers keep it in
        // step themselves.
        goods.addAll(more);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isGroupSelect() {
        return groupSelect;
    }

    public void setGroupSelect(boolean groupSelect) {
        this.groupSelect = groupSelect;
    }

    public List<CategoryDetails.HajCommodityBean> getGoods() {
        return goods;
    }

    public void setGoods(List<CategoryDetails.HajCommodityBean> goods) {
        this.goods = goods;
    }
}
