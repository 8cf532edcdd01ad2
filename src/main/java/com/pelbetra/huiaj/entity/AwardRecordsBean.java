/*
 * Groups a message, an error string, a share configuration and a list of coupon records into one
 * response-style holder with no behaviour of its own. Each setter stores exactly the reference it
 * receives and each getter hands back that same reference, so a caller that changes a returned
 * list or nested bean changes this object too. Nothing is validated or defaulted: every reference
 * field starts as null and the one numeric field starts at 0.0 until a setter runs.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

public class AwardRecordsBean {

    /**
     * The msg and error text sit side by side with no rule tying them together; callers decide
     * which one signals failure.
     */
    private String msg;
    /**
     * Null until set, so share fields must be null-checked through this reference before use.
     */
    private ShareConfigureBean shareConfigure;
    private String error;
    /**
     * Stored as given, with no copy; an empty list and a null list are both possible and mean
     * different things to callers that test for null.
     */
    private List<CouponRecordsBean> couponRecords;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ShareConfigureBean getShareConfigure() {
        return shareConfigure;
    }

    public void setShareConfigure(ShareConfigureBean shareConfigure) {
        this.shareConfigure = shareConfigure;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CouponRecordsBean> getCouponRecords() {
        return couponRecords;
    }

    public void setCouponRecords(List<CouponRecordsBean> couponRecords) {
        this.couponRecords = couponRecords;
    }


    /**
     * Share settings as plain strings; no field is parsed, checked or combined here, so links and
     * image paths keep whatever form they were stored in.
     */
    public static class ShareConfigureBean {

        private String defaultsImg;
        private String inviteCode;
        /**
         * Kept as text rather than a boolean, so callers must compare string values, and a null
         * here is distinct from any stored value.
         */
        private String isOpen;
        private String shareContent;
        private String shareIconImg;
        private String shareLink;
        private String shareTitle;
        private String succImg;

        public String getDefaultsImg() {
            return defaultsImg;
        }

        public void setDefaultsImg(String defaultsImg) {
            this.defaultsImg = defaultsImg;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getSuccImg() {
            return succImg;
        }

        public void setSuccImg(String succImg) {
            this.succImg = succImg;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareIconImg() {
            return shareIconImg;
        }

        public void setShareIconImg(String shareIconImg) {
            this.shareIconImg = shareIconImg;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }

    /**
     * One coupon entry pairing an amount with a username; entries carry no identity beyond these
     * two fields, so duplicates cannot be told apart.
     */
    public static class CouponRecordsBean {

        /**
         * A binary double, so decimal amounts are not exact: 0.1 + 0.2 gives 0.30000000000000004,
         * and summing several coupons can drift in the last digits unless rounded before display.
         */
        private double couponMoney;
        private String username;

        public double getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
