/*
 * Describes one big category with its children, each an id and a type name, plus a title list that
 * has a setter, unlike the other fields. TitleBean sets a small type's id and typeName beside a
 * big category's bigId and bigtypeName, so one flat list can label tabs across several categories.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 大类 with its small types; the title list is built locally for the tabs.
 */
public class ClassifyGoodsItem {

    private int id;
    private String typeName;
    private List<ItemBean> children;
    private List<TitleBean> titleBeanList;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ItemBean> getChildren() {
        return children;
    }

    public List<TitleBean> getTitleBeanList() {
        return titleBeanList;
    }

    public void setTitleBeanList(List<TitleBean> titleBeanList) {
        this.titleBeanList = titleBeanList;
    }

    public static class ItemBean {
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Every field here has a setter, so a title can be put together by hand, filling the child's
     * id and typeName and the parent's bigId and bigtypeName one by one.
     */
    public static class TitleBean {
        private int id;
        private int bigId;
        private String typeName;
        private String bigtypeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBigId() {
            return bigId;
        }

        public void setBigId(int bigId) {
            this.bigId = bigId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getBigtypeName() {
            return bigtypeName;
        }

        public void setBigtypeName(String bigtypeName) {
            this.bigtypeName = bigtypeName;
        }
    }
}
