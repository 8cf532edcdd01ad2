/*
 * Reads the group-buy list reply: group offers with their prices, type, member count, sales and
 * time left, plus the groups already formed, whose entries reuse the group detail's type
 * unchanged. Only leftTime and remainingTime have setters, so a local countdown can rewrite them
 * in place.
 */
package com.pelbetra.huiaj.entity;

import com.pelbetra.huiaj.entity.groupgoods.GroupGoodsDetailBean;

import java.util.List;

/**
 * 团购列表
 */
public class GroupBuyListBean {

    private List<HajGroupBuyingListBean> hajGroupBuyingList;
    private List<AllGroupInfoListBean> allGroupInfoList;

    public List<HajGroupBuyingListBean> getHajGroupBuyingList() {
        return hajGroupBuyingList;
    }

    public List<AllGroupInfoListBean> getAllGroupInfoList() {
        return allGroupInfoList;
    }

    public static class HajGroupBuyingListBean {
        private int id;
        private String name;
        private String groupPic;
        /**
         * Prices arrive as strings here, unlike the double prices of the group orders, so parse
         * them before doing any arithmetic.
         */
        private String groupPrice;
        private String originalPrice;
        /** 1 presell group, 2 number group. */
        private int groupType;
        private int userNum;
        private int salesVolume;
        /** Milliseconds left, counted down locally. */
        private String leftTime;
        /** The countdown text, set locally. */
        private String remainingTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGroupPic() {
            return groupPic;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public String getLeftTime() {
            return leftTime;
        }

        /**
         * leftTime is a string of milliseconds, so a countdown step parses it, subtracts the time
         * passed and writes it back; for example "5000" less 1000 gives "4000".
         */
        public void setLeftTime(String leftTime) {
            this.leftTime = leftTime;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        /**
         * Set this together with leftTime on each tick so the text matches the milliseconds it
         * stands for.
         */
        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }
    }

    /**
     * A group that was formed (community and user).
     */
    public static class AllGroupInfoListBean extends GroupGoodsDetailBean.AllGroupInfoListBean {
    }
}
