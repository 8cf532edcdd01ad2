/*
 * Wraps the home notices as a result list whose entries each carry a single broadcast text, read
 * through getters only.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 首页公告
 */
public class BroadcastBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String broadcast;

        public String getBroadcast() {
            return broadcast;
        }
    }
}
