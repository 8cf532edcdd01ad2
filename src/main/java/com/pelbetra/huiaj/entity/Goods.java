/*
 * Wraps a single commodity, typed as the nested bean from ToatalCate.CategoryDetails, with a
 * message and an error string, using plain setters and getters only.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;

public class Goods {

    private String msg;
    /**
     * Null until set; the same nested type is what GoodsMore uses for its list entries.
     */
    private CategoryDetails.HajCommodityBean commodity;
    private String error;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCommodity(CategoryDetails.HajCommodityBean commodity) {
        this.commodity = commodity;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public CategoryDetails.HajCommodityBean getCommodity() {
        return commodity;
    }

    public String getError() {
        return error;
    }

}
