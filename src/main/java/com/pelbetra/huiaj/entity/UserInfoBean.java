/*
 * Wraps one user's profile as a single HajFrontUserBean: identity and contact, personal details,
 * membership, payment, sign-in and address fields. Every field has only a getter, so no code here
 * changes a profile once filled; several flags are kept as strings (sex, ismember, signStatus)
 * while others are ints (payPasswordStatus, rating), so each must be compared with its own type.
 */
package com.pelbetra.huiaj.entity;

/**
 * 用户资料
 */
public class UserInfoBean {

    private HajFrontUserBean hajFrontUser;

    public HajFrontUserBean getHajFrontUser() {
        return hajFrontUser;
    }

    public static class HajFrontUserBean {
        private int id;
        private String username;
        private String mobilePhone;
        private String userHead;
        /** "0" or "1". */
        private String sex;
        private String birthday;
        private String occupation;
        private int familymembers;
        private String ismember;
        /** 1 when the pay password is on. */
        private int payPasswordStatus;
        /**
         * balance is a double, so sums of balances can pick up binary rounding; format it before
         * showing it.
         */
        private double balance;
        private int rating;
        /**
         * signNum is an int count, while signStatus beside it is a String, so a sign-in check
         * compares text, not a number.
         */
        private int signNum;
        private String signStatus;
        private String city;
        private String areaCode;
        private int villageId;
        /**
         * residential, address, addressSplit and shippingAddress are four separate strings;
         * nothing here keeps them consistent with each other or with villageId.
         */
        private String residential;
        private String address;
        private String addressSplit;
        private String shippingAddress;
        private String receiver;
        /**
         * memberBeginTime and memberTerm are raw strings; no date parsing or expiry check happens
         * in this class.
         */
        private String memberBeginTime;
        private String memberTerm;
        private String unionid;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getOccupation() {
            return occupation;
        }

        public int getFamilymembers() {
            return familymembers;
        }

        public String getIsmember() {
            return ismember;
        }

        public int getPayPasswordStatus() {
            return payPasswordStatus;
        }

        public double getBalance() {
            return balance;
        }

        public int getRating() {
            return rating;
        }

        public int getSignNum() {
            return signNum;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public String getCity() {
            return city;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public int getVillageId() {
            return villageId;
        }

        public String getResidential() {
            return residential;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressSplit() {
            return addressSplit;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMemberBeginTime() {
            return memberBeginTime;
        }

        public String getMemberTerm() {
            return memberTerm;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
