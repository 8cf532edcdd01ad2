/*
 * Reads the category a home icon opens, under result: the second-level category as an id and name,
 * and a list of third-level categories, also id and name pairs.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 首页icon打开的分类: one second-level category and its third-level ones.
 */
public class SecondAndThirdCategory {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The two nested types declare the same id and name fields but stay separate classes, so
         * one cannot stand in for the other without copying.
         */
        private SecondCategoryBean secondCategory;
        private List<ThirdCategoryListBean> thirdCategoryList;

        public SecondCategoryBean getSecondCategory() {
            return secondCategory;
        }

        public List<ThirdCategoryListBean> getThirdCategoryList() {
            return thirdCategoryList;
        }

        public static class SecondCategoryBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ThirdCategoryListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
