/*
 * Reads the first-level categories as oneList, each entry an int id and a name, with getters only
 * and no setters.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 一级分类
 */
public class FirstCategory {

    private List<FirstCategoryBean> oneList;

    public List<FirstCategoryBean> getOneList() {
        return oneList;
    }

    public static class FirstCategoryBean {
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
