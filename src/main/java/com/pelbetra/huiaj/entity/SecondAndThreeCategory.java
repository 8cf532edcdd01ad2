/*
 * Reads the second-level categories of a first-level one, each with its third-level list, together
 * with that category's promotion area, whose type reuses the menu's promotion area unchanged.
 * Unlike the other category types, the list types here have setters, so local code can build or
 * edit entries; a third-level entry also carries an icon.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 二级分类及其三级分类, with the promotion area of the first-level category.
 */
public class SecondAndThreeCategory {

    private PromotionAreaBean promotionArea;
    private List<TwoAndThreeListBean> twoAndThreeList;

    public PromotionAreaBean getPromotionArea() {
        return promotionArea;
    }

    public List<TwoAndThreeListBean> getTwoAndThreeList() {
        return twoAndThreeList;
    }

    /**
     * The same promotion area (id, name, banners) as the category menu's.
     */
    public static class PromotionAreaBean extends GoodsMenuType.PromotionArea {
    }

    /**
     * This type is also the whole payload of the one-yuan buy reply, so any change here reaches
     * that reply too.
     */
    public static class TwoAndThreeListBean {
        private int id;
        private String name;
        private List<ThreeListBean> threeList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ThreeListBean> getThreeList() {
            return threeList;
        }

        public void setThreeList(List<ThreeListBean> threeList) {
            this.threeList = threeList;
        }

        public static class ThreeListBean {
            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * icon is the only field without a setter, so an entry built locally with new keeps a
             * null icon.
             */
            public String getIcon() {
                return icon;
            }
        }
    }
}
