/*
 * Carries one community record together with an order count, a message and an error string, with
 * no logic beyond plain accessors. Unlike CommunityInfo, it holds a single nested bean instead of
 * a list, and that bean is its own type with fewer fields and a String member status. Setters keep
 * references unchanged and primitive fields default to 0, so an absent order count and a real
 * count of zero look the same. Nothing is validated, parsed or derived.
 */
package com.pelbetra.huiaj.entity;

public class CommunityPrincipalInfo {

    /**
     * The order count sits on the outer object, not on the nested record, so it travels with the
     * response as a whole.
     */
    private int orderNum;
    private String error;
    /**
     * A single record, null until set; callers must check for null before reading its fields.
     */
    private HajCommunityPersionBean hajCommunityPersion;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the held bean itself, so changes made through it are visible here.
     */
    public HajCommunityPersionBean getHajCommunityPersion() {
        return hajCommunityPersion;
    }

    public void setHajCommunityPersion(HajCommunityPersionBean hajCommunityPersion) {
        this.hajCommunityPersion = hajCommunityPersion;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * A separate nested type with the same simple name as those in CommunityInfo and
     * DiliverymanInfo; values cannot be assigned across them without copying field by field.
     */
    public static class HajCommunityPersionBean {

        /**
         * Time values are kept as strings with no parsing, so their format is whatever the setter
         * received.
         */
        private String activationTime;
        private String address;
        private String afterSalePhoto;
        /**
         * Appointment and member counts are primitive ints, so each reads as 0 when never set.
         */
        private int appointmentNum;
        private String cellAccess;
        private String communityCode;
        private String communityName;
        private String cooperationBegin;
        private String cooperationOver;
        /**
         * Cooperation start, end and status are all text; none is checked against the others, so
         * an end before a start is stored as is.
         */
        private String cooperationStatus;
        private String createTime;
        private String hajCellAccess;
        private String hajPickUpContact;
        /**
         * Primitive id, so 0 is returned when no id was set.
         */
        private int id;
        private String level;
        /**
         * A String here but an int in CommunityInfo's bean, so moving this value between the two
         * needs an explicit conversion, such as Integer.parseInt, which throws on non-numeric
         * text.
         */
        private String memberStatus;
        private int membersNumber;
        private String name;
        private String orderSales;
        private String orderSalesPhone;
        private String photoPath;
        private String pickUpContact;
        /**
         * Planned and registered member counts are independent; no rule ties either to
         * membersNumber.
         */
        private int planMemberNumber;
        private int registererNumber;
        /**
         * An int status code with no constants defined here; its meanings live with whoever reads
         * it.
         */
        private int status;
        private String telphone;
        /**
         * A primitive int like the other numeric fields, defaulting to 0.
         */
        private int tip;

        /**
         * The accessor order differs from the field order; nothing relies on either.
         */
        public int getRegistererNumber() {
            return registererNumber;
        }

        public void setRegistererNumber(int registererNumber) {
            this.registererNumber = registererNumber;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public String getHajPickUpContact() {
            return hajPickUpContact;
        }

        public void setHajPickUpContact(String hajPickUpContact) {
            this.hajPickUpContact = hajPickUpContact;
        }

        public int getMembersNumber() {
            return membersNumber;
        }

        public void setMembersNumber(int membersNumber) {
            this.membersNumber = membersNumber;
        }

        public String getCooperationOver() {
            return cooperationOver;
        }

        public void setCooperationOver(String cooperationOver) {
            this.cooperationOver = cooperationOver;
        }

        public int getAppointmentNum() {
            return appointmentNum;
        }

        public void setAppointmentNum(int appointmentNum) {
            this.appointmentNum = appointmentNum;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPickUpContact() {
            return pickUpContact;
        }

        public void setPickUpContact(String pickUpContact) {
            this.pickUpContact = pickUpContact;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCooperationStatus() {
            return cooperationStatus;
        }

        public void setCooperationStatus(String cooperationStatus) {
            this.cooperationStatus = cooperationStatus;
        }

        public String getCooperationBegin() {
            return cooperationBegin;
        }

        public void setCooperationBegin(String cooperationBegin) {
            this.cooperationBegin = cooperationBegin;
        }

        public String getAfterSalePhoto() {
            return afterSalePhoto;
        }

        public void setAfterSalePhoto(String afterSalePhoto) {
            this.afterSalePhoto = afterSalePhoto;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCellAccess() {
            return cellAccess;
        }

        public void setCellAccess(String cellAccess) {
            this.cellAccess = cellAccess;
        }

        public String getHajCellAccess() {
            return hajCellAccess;
        }

        public void setHajCellAccess(String hajCellAccess) {
            this.hajCellAccess = hajCellAccess;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderSales() {
            return orderSales;
        }

        public void setOrderSales(String orderSales) {
            this.orderSales = orderSales;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPlanMemberNumber() {
            return planMemberNumber;
        }

        public void setPlanMemberNumber(int planMemberNumber) {
            this.planMemberNumber = planMemberNumber;
        }

        public String getCommunityCode() {
            return communityCode;
        }

        public void setCommunityCode(String communityCode) {
            this.communityCode = communityCode;
        }
    }
}
