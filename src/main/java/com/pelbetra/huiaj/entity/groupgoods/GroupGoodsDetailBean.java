/*
 * Holds a group-buy detail result: error and msg text, one DetailBean with the goods, prices,
 * timing, limits, pictures and group lists, and the nested AllGroupInfoListBean used as the
 * element type of one of those lists. All members are plain fields behind unchecked getter and
 * setter pairs, so reference fields are null and numbers are zero until set. Callers reach the
 * data through getDetail() and then a DetailBean accessor, and must check the DetailBean for null
 * first. Several states are stored as ints rather than booleans or enums, and nothing here gives
 * meaning to their values.
 */
package com.pelbetra.huiaj.entity.groupgoods;

import com.pelbetra.huiaj.entity.commodity.DetailsDesBean;

import java.util.List;

/**
 * 拼团详情的bean
 */
public class GroupGoodsDetailBean {

    /**
     * Plain text with no rule here tying error to msg. Both may be set at once or both left null.
     */
    private String error;
    private String msg;
    /**
     * Null until setDetail is called, and every goods value is read through it.
     */
    private DetailBean detail;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * A static nested class holding only fields and accessors. It derives nothing, so each getter
     * returns exactly the last value set, or the default.
     */
    public static class DetailBean {

        private String producer;
        private String distributionTime;
        private String imagePath;
        /**
         * limitNum, startLimitNum and endLimitNum are three independent ints. Nothing here relates
         * them or checks that the start is not above the end, so any consistency must be handled
         * where they are set or read.
         */
        private int limitNum;
        private String description;
        /**
         * A long, while endTime is a String. Neither is derived from the other, so the two can
         * disagree.
         */
        private long leftTime;
        private int salesVolume;
        private String weight;
        private int startLimitNum;
        private int groupBuyingId;
        private String smallPic;
        private double originalPrice;
        private int commodityGroupBuyId;
        private int commodityId;
        private String alias;
        /**
         * An int flag, which is why its getter is getIsLimit rather than an is-prefixed boolean
         * accessor. Its values are not interpreted here.
         */
        private int isLimit;
        private String endTime;
        private int endLimitNum;
        /**
         * purchaseType and groupType are bare ints with no constants or checks in this class.
         */
        private int purchaseType;
        /**
         * No price arithmetic happens here. For example, with groupPrice 10.0 and
         * headDiscountAmount 2.0, getGroupPrice still returns 10.0, and originalPrice is likewise
         * never compared, so any net price or saving must be computed by the caller.
         */
        private double groupPrice;
        private String name;
        private String groupPurchaseNotice;
        private int groupType;
        private int userNum;
        /**
         * An int flag read through getIsOver. Whether the group has ended is not checked against
         * leftTime or endTime here.
         */
        private int isOver;
        /**
         * Stored and returned by reference, like every list in this class, so callers share the
         * same list object.
         */
        private List<GroupHeadVosBean> groupHeadVos;
        /**
         * Each element is the nested AllGroupInfoListBean, which pairs a community name with a
         * user name.
         */
        private List<AllGroupInfoListBean> allGroupInfoList;
        /**
         * sliderPic and detailPic are separate string lists from the single imagePath and smallPic
         * strings. Nothing here falls back from one to another when a value is empty.
         */
        private List<String> sliderPic;
        /**
         * Elements are DetailsDesBean from the commodity package and are stored as given.
         */
        private List<DetailsDesBean> detailsDes;

        private List<String> detailPic;

        private double headDiscountAmount;//团长减免的钱数

        public List<String> getDetailPic() {
            return detailPic;
        }

        public void setDetailPic(List<String> detailPic) {
            this.detailPic = detailPic;
        }

        public double getHeadDiscountAmount() {
            return headDiscountAmount;
        }

        public void setHeadDiscountAmount(double headDiscountAmount) {
            this.headDiscountAmount = headDiscountAmount;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public int getEndLimitNum() {
            return endLimitNum;
        }

        public void setEndLimitNum(int endLimitNum) {
            this.endLimitNum = endLimitNum;
        }

        public int getPurchaseType() {
            return purchaseType;
        }

        public void setPurchaseType(int purchaseType) {
            this.purchaseType = purchaseType;
        }

        public int getCommodityGroupBuyId() {
            return commodityGroupBuyId;
        }

        public void setCommodityGroupBuyId(int commodityGroupBuyId) {
            this.commodityGroupBuyId = commodityGroupBuyId;
        }

        public double getGroupPrice() {
            return groupPrice;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public String getGroupPurchaseNotice() {
            return groupPurchaseNotice;
        }

        public void setGroupPurchaseNotice(String groupPurchaseNotice) {
            this.groupPurchaseNotice = groupPurchaseNotice;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public String getDistributionTime() {
            return distributionTime;
        }

        public void setDistributionTime(String distributionTime) {
            this.distributionTime = distributionTime;
        }

        public int getStartLimitNum() {
            return startLimitNum;
        }

        public void setStartLimitNum(int startLimitNum) {
            this.startLimitNum = startLimitNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProducer() {
            return producer;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        public int getIsOver() {
            return isOver;
        }

        public void setIsOver(int isOver) {
            this.isOver = isOver;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<GroupHeadVosBean> getGroupHeadVos() {
            return groupHeadVos;
        }

        public void setGroupHeadVos(List<GroupHeadVosBean> groupHeadVos) {
            this.groupHeadVos = groupHeadVos;
        }

        public List<AllGroupInfoListBean> getAllGroupInfoList() {
            return allGroupInfoList;
        }

        public void setAllGroupInfoList(List<AllGroupInfoListBean> allGroupInfoList) {
            this.allGroupInfoList = allGroupInfoList;
        }

        public List<String> getSliderPic() {
            return sliderPic;
        }

        public void setSliderPic(List<String> sliderPic) {
            this.sliderPic = sliderPic;
        }

        public List<DetailsDesBean> getDetailsDes() {
            return detailsDes;
        }

        public void setDetailsDes(List<DetailsDesBean> detailsDes) {
            this.detailsDes = detailsDes;
        }
    }

    /**
     * A static nested element type for allGroupInfoList that holds only two strings, both null
     * until set.
     */
    public static class AllGroupInfoListBean {

        private String communityName;
        private String userName;

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
