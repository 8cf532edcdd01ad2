/*
 * Reads one test report nested under reportDetails: a date and a list of entries, each with a
 * catename, a description and a list of image strings.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 检测报告详情
 */
public class DetectionReportDetailBean {

    private ReportDetailsBean reportDetails;

    public ReportDetailsBean getReportDetails() {
        return reportDetails;
    }

    public static class ReportDetailsBean {
        private String date;
        private List<ConfVoListBean> confVoList;

        public String getDate() {
            return date;
        }

        public List<ConfVoListBean> getConfVoList() {
            return confVoList;
        }

        public static class ConfVoListBean {
            private String catename;
            private String description;
            /**
             * The getter hands back this list itself rather than a copy, so check it for null and
             * for being empty before indexing into it.
             */
            private List<String> confImgs;

            public String getCatename() {
                return catename;
            }

            public String getDescription() {
                return description;
            }

            public List<String> getConfImgs() {
                return confImgs;
            }
        }
    }
}
