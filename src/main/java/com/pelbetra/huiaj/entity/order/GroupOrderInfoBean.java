/*
 * Plain data holder for one group-buy order. It carries prices, discounts, payment and delivery
 * times, the recipient, grouping progress, a list of member avatars and msg/error text. Each field
 * is private and has a matching getter and setter that only store or return the value, with no
 * checks or conversions. Fields hold Java's defaults (0, 0.0 or null) until set. Nothing here
 * derives one field from another, so totals such as discountTotal and actualPayment hold exactly
 * what the filler set.
 */
package com.pelbetra.huiaj.entity.order;

import java.util.List;

public class GroupOrderInfoBean {


    /**
     * Time values are kept as strings exactly as set; this class never parses, formats or compares
     * them.
     */
    private String distributionTime;
    private int groupedEndType;
    private String groupedEndTime;
    private int headId;
    /**
     * Money amounts are plain doubles stored unchanged; this class does no rounding or currency
     * scaling, so a set value of 12.5 reads back as 12.5.
     */
    private double headDiscountAmount;
    private String address;
    /**
     * msg and error are free text stored beside the order data; the bean neither fills nor checks
     * them.
     */
    private String msg;
    private String error;
    /**
     * The accessors keep this field's spelling, getCounponMoney and setCounponMoney, so callers
     * and any name-based mapping must use it as spelled.
     */
    private double counponMoney;
    private String createTime;
    /**
     * The only long field, stored and returned unchanged; the bean does not count it down over
     * time.
     */
    private long leftTime;
    /**
     * status, groupType, purchaseType and paymentWay are int codes whose meanings are not defined
     * here; an unset code reads as 0.
     */
    private int status;
    private double actualPayment;
    /**
     * userNum and leftUserNum are independent ints: setting userNum to 5 leaves leftUserNum at
     * whatever it held, so callers must set both.
     */
    private int userNum;

    private String orderNo;
    private int leftUserNum;
    private String paymentTime;
    private String deliveryTime;
    /**
     * commodityListPrice, originalPrice and groupPrice are three separate prices that this class
     * never relates or recomputes.
     */
    private double commodityListPrice;
    private String residential;
    private int groupId;
    private int paymentWay;
    private double discountTotal;

    private String userHead;
    private double originalPrice;
    private String commodityName;
    private int groupType;
    private String receiver;
    private String weight;
    /**
     * Only the list reference is held, so a caller editing the list it passed in or got back
     * changes what this bean returns; it is null until setUserHeads is called.
     */
    private List<String> userHeads;
    private String groupName;
    private double groupPrice;
    private String smallPic;
    private String description;
    private double totalOrder;
    private double dispensingTip;
    private int purchaseType;
    private int points;
    /**
     * Plain int count with default 0; nothing here bounds it or ties it to totalOrder.
     */
    private int number;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public double getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(double totalOrder) {
        this.totalOrder = totalOrder;
    }

    public double getDispensingTip() {
        return dispensingTip;
    }

    public void setDispensingTip(double dispensingTip) {
        this.dispensingTip = dispensingTip;
    }

    /**
     * Returns the raw stored long, 0 if never set.
     */
    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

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

    public int getLeftUserNum() {
        return leftUserNum;
    }

    public void setLeftUserNum(int leftUserNum) {
        this.leftUserNum = leftUserNum;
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

    public double getHeadDiscountAmount() {
        return headDiscountAmount;
    }

    public void setHeadDiscountAmount(double headDiscountAmount) {
        this.headDiscountAmount = headDiscountAmount;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public double getCommodityListPrice() {
        return commodityListPrice;
    }

    public void setCommodityListPrice(double commodityListPrice) {
        this.commodityListPrice = commodityListPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getGroupedEndType() {
        return groupedEndType;
    }

    public void setGroupedEndType(int groupedEndType) {
        this.groupedEndType = groupedEndType;
    }

    public double getActualPayment() {
        return actualPayment;
    }

    public void setActualPayment(double actualPayment) {
        this.actualPayment = actualPayment;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCounponMoney() {
        return counponMoney;
    }

    public void setCounponMoney(double counponMoney) {
        this.counponMoney = counponMoney;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(int paymentWay) {
        this.paymentWay = paymentWay;
    }

    public String getDistributionTime() {
        return distributionTime;
    }

    public void setDistributionTime(String distributionTime) {
        this.distributionTime = distributionTime;
    }

    public String getGroupedEndTime() {
        return groupedEndTime;
    }

    public void setGroupedEndTime(String groupedEndTime) {
        this.groupedEndTime = groupedEndTime;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public String getResidential() {
        return residential;
    }

    public void setResidential(String residential) {
        this.residential = residential;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(double discountTotal) {
        this.discountTotal = discountTotal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same list object held in the field, or null if none was set.
     */
    public List<String> getUserHeads() {
        return userHeads;
    }

    /**
     * Keeps the caller's list reference rather than a copy; passing null clears it.
     */
    public void setUserHeads(List<String> userHeads) {
        this.userHeads = userHeads;
    }
}
