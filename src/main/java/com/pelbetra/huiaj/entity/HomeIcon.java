/*
 * Holds eight independent String fields named for icons, each with a getter and setter that store
 * and return the value unchanged and apply no check; every field is null until its setter runs.
 */
package com.pelbetra.huiaj.entity;

public class HomeIcon {

    /**
     * The same eight field names and types appear in HomeImageAndIcon.AppConfigBean, but neither
     * class converts to the other, so moving values between them is done field by field by
     * callers.
     */
    private String iconTable;
    private String iconGroup;
    private String iconNew;
    private String iconHot;
    private String iconSignIn;
    private String iconBalance;
    private String iconCoupon;
    private String iconInvitation;

    public String getIconTable() {
        return iconTable;
    }

    public void setIconTable(String iconTable) {
        this.iconTable = iconTable;
    }

    public String getIconGroup() {
        return iconGroup;
    }

    public void setIconGroup(String iconGroup) {
        this.iconGroup = iconGroup;
    }

    public String getIconNew() {
        return iconNew;
    }

    public void setIconNew(String iconNew) {
        this.iconNew = iconNew;
    }

    public String getIconHot() {
        return iconHot;
    }

    public void setIconHot(String iconHot) {
        this.iconHot = iconHot;
    }

    public String getIconSignIn() {
        return iconSignIn;
    }

    public void setIconSignIn(String iconSignIn) {
        this.iconSignIn = iconSignIn;
    }

    public String getIconBalance() {
        return iconBalance;
    }

    public void setIconBalance(String iconBalance) {
        this.iconBalance = iconBalance;
    }

    public String getIconCoupon() {
        return iconCoupon;
    }

    public void setIconCoupon(String iconCoupon) {
        this.iconCoupon = iconCoupon;
    }

    public String getIconInvitation() {
        return iconInvitation;
    }

    public void setIconInvitation(String iconInvitation) {
        this.iconInvitation = iconInvitation;
    }
}
