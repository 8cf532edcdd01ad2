/*
 * Holds a coupon package result made of two text fields (msg and error), one TicketPackageBean
 * with the package's display and sale data, and a list of MiddleListBean entries. Every member is
 * a plain field behind a getter and setter pair with no checks. Until they are set, object and
 * list fields are null and numeric fields are zero, so callers must test before use.
 */
package com.pelbetra.huiaj.entity.coupon;

import java.util.List;

public class CouponPackageInfoBean {

    /**
     * Both msg and error are kept as raw text. Nothing here decides which one signals a failure,
     * so callers read them directly.
     */
    private String msg;
    private String error;
    /**
     * Stays null until setTicketPackage is called, so chaining a getter onto getTicketPackage
     * throws NullPointerException while it is unset.
     */
    private TicketPackageBean ticketPackage;
    /**
     * The list reference is stored and returned as given, with no copy, so changes a caller makes
     * to it show through this object.
     */
    private List<MiddleListBean> middleList;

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

    public TicketPackageBean getTicketPackage() {
        return ticketPackage;
    }

    public void setTicketPackage(TicketPackageBean ticketPackage) {
        this.ticketPackage = ticketPackage;
    }

    public List<MiddleListBean> getMiddleList() {
        return middleList;
    }

    public void setMiddleList(List<MiddleListBean> middleList) {
        this.middleList = middleList;
    }

    /**
     * A static nested class, so it can be created without an outer instance. It groups the
     * package's id, picture, name, notices, buyer count, price, sale end and profile, and it
     * computes nothing.
     */
    public static class TicketPackageBean {
        private int packageId;
        private String packagePic;
        private String ticketPackageName;
        private String purchaseNotice;
        private int purchaseUsers;
        /**
         * Stored as a double with no rounding or formatting applied here. Any display formatting
         * is left to whoever reads the value.
         */
        private double packageSalePrice;
        /**
         * Holds several notice strings in the order they were set. Like the other list, it is
         * stored by reference.
         */
        private List<String> useNotice;
        /**
         * The sale end is plain text. Nothing here parses or checks its format, unlike the numeric
         * fields, which default to zero.
         */
        private String saleEndTime;
        private String packageProfile;

        public String getSaleEndTime() {
            return saleEndTime;
        }

        public void setSaleEndTime(String saleEndTime) {
            this.saleEndTime = saleEndTime;
        }

        public String getPackageProfile() {
            return packageProfile;
        }

        public void setPackageProfile(String packageProfile) {
            this.packageProfile = packageProfile;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getPackagePic() {
            return packagePic;
        }

        public void setPackagePic(String packagePic) {
            this.packagePic = packagePic;
        }

        public String getTicketPackageName() {
            return ticketPackageName;
        }

        public void setTicketPackageName(String ticketPackageName) {
            this.ticketPackageName = ticketPackageName;
        }

        public String getPurchaseNotice() {
            return purchaseNotice;
        }

        public void setPurchaseNotice(String purchaseNotice) {
            this.purchaseNotice = purchaseNotice;
        }

        public int getPurchaseUsers() {
            return purchaseUsers;
        }

        public void setPurchaseUsers(int purchaseUsers) {
            this.purchaseUsers = purchaseUsers;
        }

        public double getPackageSalePrice() {
            return packageSalePrice;
        }

        public void setPackageSalePrice(double packageSalePrice) {
            this.packageSalePrice = packageSalePrice;
        }

        public List<String> getUseNotice() {
            return useNotice;
        }

        public void setUseNotice(List<String> useNotice) {
            this.useNotice = useNotice;
        }
    }

}
