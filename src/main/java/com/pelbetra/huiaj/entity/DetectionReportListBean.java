/*
 * Reads the test report list under reportList, each entry an int id and a date string, read
 * through getters only.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 检测报告列表
 */
public class DetectionReportListBean {

    private List<ReportListBean> reportList;

    public List<ReportListBean> getReportList() {
        return reportList;
    }

    public static class ReportListBean {
        private int id;
        /**
         * The date stays a string as received; nothing here parses it.
         */
        private String date;

        public int getId() {
            return id;
        }

        public String getDate() {
            return date;
        }
    }
}
