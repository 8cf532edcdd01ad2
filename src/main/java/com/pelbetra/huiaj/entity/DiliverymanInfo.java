/*
 * Describes a single community-person record plus an order count, a message and an error string,
 * with plain accessors only. The outer shape matches CommunityPrincipalInfo field for field, yet
 * it is a distinct class, so one cannot stand in for the other. Its nested bean omits the
 * after-sale photo and all three cooperation fields that CommunityPrincipalInfo's bean keeps.
 * Setters store references unchanged, and unset ints read as 0.
 */
package com.pelbetra.huiaj.entity;

/**
 * 送货员信息
 */

public class DiliverymanInfo {

    /**
     * Error and message are stored independently; nothing here links or clears them.
     */
    private String error;
    /**
     * Primitive int, so a missing order count and a real zero are indistinguishable.
     */
    private int orderNum;
    /**
     * Null until set; reading its fields without a null check throws NullPointerException.
     */
    private HajCommunityPersionBean hajCommunityPersion;
    private String msg;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the held bean itself rather than a copy.
     */
    public HajCommunityPersionBean getHajCommunityPersion() {
        return hajCommunityPersion;
    }

    public void setHajCommunityPersion(HajCommunityPersionBean hajCommunityPersion) {
        this.hajCommunityPersion = hajCommunityPersion;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Its own nested type, not interchangeable with the beans of the same simple name in
     * CommunityInfo or CommunityPrincipalInfo despite overlapping fields.
     */
    public static class HajCommunityPersionBean {

        /**
         * Activation and creation times are plain strings, so no date format is enforced here.
         */
        private String activationTime;
        private String address;
        /**
         * Count fields are primitive ints that default to 0 when never set.
         */
        private int appointmentNum;
        private String cellAccess;
        private String communityCode;
        private String communityName;
        private String createTime;
        private String hajCellAccess;
        private String hajPickUpContact;
        /**
         * Primitive id, returning 0 if no id was set.
         */
        private int id;
        private String level;
        /**
         * Text here, as in CommunityPrincipalInfo but unlike the int in CommunityInfo, so
         * comparisons must use string equality.
         */
        private String memberStatus;
        private int membersNumber;
        private String name;
        private String orderSales;
        private String orderSalesPhone;
        private String photoPath;
        private String pickUpContact;
        /**
         * Planned, registered and actual member counts are kept separately with no consistency
         * check among them.
         */
        private int planMemberNumber;
        private int registererNumber;
        /**
         * A bare int status code whose values are not defined in this class.
         */
        private int status;
        private String telphone;
        /**
         * A primitive int like the other numeric fields, defaulting to 0.
         */
        private int tip;

        /**
         * Accessors follow their own order, not the field order; no behaviour depends on it.
         */
        public String getCellAccess() {
            return cellAccess;
        }

        public void setCellAccess(String cellAccess) {
            this.cellAccess = cellAccess;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHajPickUpContact() {
            return hajPickUpContact;
        }

        public void setHajPickUpContact(String hajPickUpContact) {
            this.hajPickUpContact = hajPickUpContact;
        }

        public String getPickUpContact() {
            return pickUpContact;
        }

        public void setPickUpContact(String pickUpContact) {
            this.pickUpContact = pickUpContact;
        }

        public int getPlanMemberNumber() {
            return planMemberNumber;
        }

        public void setPlanMemberNumber(int planMemberNumber) {
            this.planMemberNumber = planMemberNumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHajCellAccess() {
            return hajCellAccess;
        }

        public void setHajCellAccess(String hajCellAccess) {
            this.hajCellAccess = hajCellAccess;
        }

        public int getAppointmentNum() {
            return appointmentNum;
        }

        public void setAppointmentNum(int appointmentNum) {
            this.appointmentNum = appointmentNum;
        }

        public String getOrderSalesPhone() {
            return orderSalesPhone;
        }

        public void setOrderSalesPhone(String orderSalesPhone) {
            this.orderSalesPhone = orderSalesPhone;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public int getMembersNumber() {
            return membersNumber;
        }

        public void setMembersNumber(int membersNumber) {
            this.membersNumber = membersNumber;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCommunityCode() {
            return communityCode;
        }

        public void setCommunityCode(String communityCode) {
            this.communityCode = communityCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRegistererNumber() {
            return registererNumber;
        }

        public void setRegistererNumber(int registererNumber) {
            this.registererNumber = registererNumber;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getOrderSales() {
            return orderSales;
        }

        public void setOrderSales(String orderSales) {
            this.orderSales = orderSales;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }
    }
}
