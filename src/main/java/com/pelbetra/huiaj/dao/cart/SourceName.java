/*
 * Realm-stored object holding one purchase-source name; ShopCartDao prepends a SourceName "all" to
 * a cart row's list on each add.
 */
package com.pelbetra.huiaj.dao.cart;

import io.realm.RealmObject;

public class SourceName extends RealmObject {
    private String name; // 商品购买来源

    public SourceName() {
        // Realm 需要无参构造函数
    }

    public SourceName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
