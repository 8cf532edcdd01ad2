/*
 * Reads the category menu as a categoryList of GoodsMenuItem entries.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 分类菜单
 */
public class GoodsMenu {

    private List<GoodsMenuItem> categoryList;

    public List<GoodsMenuItem> getCategoryList() {
        return categoryList;
    }
}
