/*
 * Wraps a response made of a message, an error string and one nested record of community details,
 * and the outer accessors only store and return these three values. The nested static class keeps
 * its detail fields as plain strings and ints, with matching accessors and no validation. Any
 * format check, parsing or default beyond Java's own (null for strings, 0 for ints) falls to the
 * code that fills or reads these objects. No method depends on another, so fields may be set in
 * any order and any of them may be left unset.
 */
package com.pelbetra.huiaj.entity.ToatalCate;

public class CommunityStatus {

    private String msg;
    /**
     * Null until set, because nothing here creates the nested object; callers reading community
     * details must check for null first.
     */
    private HajCommunityPersionBean hajCommunityPersion;
    /**
     * Kept separately from msg; this class does not relate the two strings or decide which one
     * marks success or failure.
     */
    private String error;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HajCommunityPersionBean getHajCommunityPersion() {
        return hajCommunityPersion;
    }

    public void setHajCommunityPersion(HajCommunityPersionBean hajCommunityPersion) {
        this.hajCommunityPersion = hajCommunityPersion;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Static, so it can be created on its own without an outer CommunityStatus instance, for
     * example by a reflective mapper or by a caller building one by hand.
     */
    public static class HajCommunityPersionBean {

        /**
         * Times and dates in this class are raw text with no parsing, so comparing or sorting them
         * depends entirely on the format the supplier of the data uses.
         */
        private String activationTime;
        private String address;
        private String addressSpecification;
        private String afterSalePhoto;
        /**
         * Count-like fields here are ints, which read as 0 when never set, so a real 0 cannot be
         * told apart from a missing value.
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
         * Held as a string although it reads like a number; a caller doing arithmetic with it must
         * parse it and handle null or non-numeric text.
         */
        private String deliveryRate;
        private String hajCellAccess;
        private String hajPickUpContact;
        /**
         * Int id reads as 0 if the data never supplies one, and nothing here checks that ids are
         * unique.
         */
        private int id;
        /**
         * Latitude and longitude are strings; a caller needing coordinates must parse both and
         * handle null or non-numeric text itself.
         */
        private String latitude;
        private String level;
        private String longitude;
        private int memberStatus;
        private int membersNumber;
        private String name;
        private String number;
        private String orderSales;
        private String orderSalesPhone;
        private String photoPath;
        private String pickUpContact;
        private int planMemberNumber;
        private int registererNumber;
        private String serviceTime;
        /**
         * Stored exactly as given; no code here checks status, memberStatus, tip or version
         * against any set of allowed values.
         */
        private int status;
        private String telphone;
        private int tip;
        private int version;

        public String getActivationTime() {
            return activationTime;
        }

        /**
         * Setters in this class overwrite the field without checks, so a null or empty string is
         * accepted and later returned unchanged by the matching getter.
         */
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

        /**
         * Stored unchanged; nothing in this class increments it or compares it with another
         * version.
         */
        public void setVersion(int version) {
            this.version = version;
        }
    }
}
