/*
 * Wraps a list of community records together with a message and an error string, with no logic
 * beyond storing and returning values. Each record is a nested bean holding dozens of independent
 * fields, mostly text plus a handful of ints. No field is parsed, converted or cross-checked, so
 * times, coordinates and rates all stay as raw strings, and any int field left unset reads as 0.
 * Setters keep the references they are given, so the list and its beans are shared with whoever
 * supplied them.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

public class CommunityInfo {

    /**
     * Error and message are independent strings; nothing here sets one from the other or clears
     * either.
     */
    private String error;
    private String msg;
    /**
     * The field name starts with a capital H while the accessors use getHajCommunityPersion and
     * setHajCommunityPersion, so tools that read fields by name see a different spelling from
     * tools that go through the accessors.
     */
    private List<HajCommunityPersionBean> HajCommunityPersion;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing items through it changes this
     * object.
     */
    public List<HajCommunityPersionBean> getHajCommunityPersion() {
        return HajCommunityPersion;
    }

    /**
     * Keeps the caller's list reference as is, including null.
     */
    public void setHajCommunityPersion(List<HajCommunityPersionBean> HajCommunityPersion) {
        this.HajCommunityPersion = HajCommunityPersion;
    }

    /**
     * This nested type is declared separately from the beans of the same name in
     * CommunityPrincipalInfo and DiliverymanInfo, so the three are not assignable to one another
     * even where their fields match.
     */
    public static class HajCommunityPersionBean {

        /**
         * Activation, cooperation, creation and service times are all held as strings; any date
         * handling has to parse them elsewhere, and a bad format only surfaces at that point.
         */
        private String activationTime;
        private String address;
        private String addressSpecification;
        private String afterSalePhoto;
        /**
         * Count fields such as this one are primitive ints defaulting to 0, so a count that was
         * never set looks the same as a real zero.
         */
        private int appointmentNum;
        private String cellAccess;
        private String communityCode;
        private String communityName;
        private String completeNotes;
        private String cooperationBegin;
        private String cooperationOver;
        private String cooperationStatus;
        private String createTime;
        /**
         * Held as text, not a number, so it must be parsed before any arithmetic; a value such as
         * "0.95" stays a string here.
         */
        private String deliveryRate;
        /**
         * An int code with no named constants in this class; only the values callers compare
         * against give it meaning.
         */
        private int distributionStatus;
        private String hajCellAccess;
        private String hajPickUpContact;
        /**
         * Primitive int, so an unset id reads as 0 rather than null.
         */
        private int id;
        /**
         * Latitude and longitude are strings; Double.parseDouble would be needed for distance math
         * and throws NumberFormatException on empty or malformed text.
         */
        private String latitude;
        private String level;
        private String longitude;
        /**
         * An int here, whereas the matching field in CommunityPrincipalInfo and DiliverymanInfo is
         * a String, so code moving values between these beans must convert it.
         */
        private int memberStatus;
        private int membersNumber;
        private String name;
        /**
         * Held as text, so leading zeros or non-digit characters survive unchanged.
         */
        private String number;
        private String orderSales;
        private String orderSalesPhone;
        private String photoPath;
        private String pickUpContact;
        /**
         * Planned, registered and actual member counts are separate ints with no rule linking
         * them; nothing stops the planned figure from being lower than the others.
         */
        private int planMemberNumber;
        private int registererNumber;
        private String serviceTime;
        /**
         * Like the other status codes, a bare int whose meanings are not defined in this class.
         */
        private int status;
        private String telphone;
        private int tip;
        /**
         * This bean alone carries version, distributionStatus, deliveryRate, latitude, longitude
         * and several other fields absent from the similar beans in CommunityPrincipalInfo and
         * DiliverymanInfo.
         */
        private int version;

        /**
         * Accessors follow an order different from the field declarations; nothing depends on that
         * order.
         */
        public int getDistributionStatus() {
            return distributionStatus;
        }

        public void setDistributionStatus(int distributionStatus) {
            this.distributionStatus = distributionStatus;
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

        public String getAddressSpecification() {
            return addressSpecification;
        }

        public void setAddressSpecification(String addressSpecification) {
            this.addressSpecification = addressSpecification;
        }

        public String getAfterSalePhoto() {
            return afterSalePhoto;
        }

        public void setAfterSalePhoto(String afterSalePhoto) {
            this.afterSalePhoto = afterSalePhoto;
        }

        public int getAppointmentNum() {
            return appointmentNum;
        }

        public void setAppointmentNum(int appointmentNum) {
            this.appointmentNum = appointmentNum;
        }

        public String getCellAccess() {
            return cellAccess;
        }

        public void setCellAccess(String cellAccess) {
            this.cellAccess = cellAccess;
        }

        public String getCommunityCode() {
            return communityCode;
        }

        public void setCommunityCode(String communityCode) {
            this.communityCode = communityCode;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getCompleteNotes() {
            return completeNotes;
        }

        public void setCompleteNotes(String completeNotes) {
            this.completeNotes = completeNotes;
        }

        public String getCooperationBegin() {
            return cooperationBegin;
        }

        public void setCooperationBegin(String cooperationBegin) {
            this.cooperationBegin = cooperationBegin;
        }

        public String getCooperationOver() {
            return cooperationOver;
        }

        public void setCooperationOver(String cooperationOver) {
            this.cooperationOver = cooperationOver;
        }

        public String getCooperationStatus() {
            return cooperationStatus;
        }

        public void setCooperationStatus(String cooperationStatus) {
            this.cooperationStatus = cooperationStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeliveryRate() {
            return deliveryRate;
        }

        public void setDeliveryRate(String deliveryRate) {
            this.deliveryRate = deliveryRate;
        }

        public String getHajCellAccess() {
            return hajCellAccess;
        }

        public void setHajCellAccess(String hajCellAccess) {
            this.hajCellAccess = hajCellAccess;
        }

        public String getHajPickUpContact() {
            return hajPickUpContact;
        }

        public void setHajPickUpContact(String hajPickUpContact) {
            this.hajPickUpContact = hajPickUpContact;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(int memberStatus) {
            this.memberStatus = memberStatus;
        }

        public int getMembersNumber() {
            return membersNumber;
        }

        public void setMembersNumber(int membersNumber) {
            this.membersNumber = membersNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrderSales() {
            return orderSales;
        }

        public void setOrderSales(String orderSales) {
            this.orderSales = orderSales;
        }

        public String getOrderSalesPhone() {
            return orderSalesPhone;
        }

        public void setOrderSalesPhone(String orderSalesPhone) {
            this.orderSalesPhone = orderSalesPhone;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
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

        public int getRegistererNumber() {
            return registererNumber;
        }

        public void setRegistererNumber(int registererNumber) {
            this.registererNumber = registererNumber;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public int getTip() {
            return tip;
        }

        public void setTip(int tip) {
            this.tip = tip;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
