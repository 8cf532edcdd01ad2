/*
 * A home item that wraps a list of Icon.IconBean under the property name list, along with the
 * inherited load flag.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.Icon;

import java.util.List;

/**
 * 首页icon
 */

public class HomeIcons extends HomeBase {
    private List<Icon.IconBean> list;

    public List<Icon.IconBean> getList() {
        return list;
    }

    public void setList(List<Icon.IconBean> list) {
        this.list = list;
    }
}
