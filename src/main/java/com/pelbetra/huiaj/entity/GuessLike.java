/*
 * Reads the guess-you-like reply: an error and msg outcome, an appConfig string, and a list that
 * reuses the shopping cart's recommended-item type.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 猜你喜欢 (支付成功页)
 */
public class GuessLike {

    private String error;
    private String msg;
    private String appConfig;
    private List<ShopcartBean.CartCommendListBean> list;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppConfig() {
        return appConfig;
    }

    public List<ShopcartBean.CartCommendListBean> getList() {
        return list;
    }
}
