/*
 * Reads the points history, each entry a remark, a create time and a detail, all strings as
 * received.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 积分明细
 */
public class IntegralDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String remark;
        private String createTime;
        private String detail;

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Any number inside detail is not parsed here.
         */
        public String getDetail() {
            return detail;
        }
    }
}
