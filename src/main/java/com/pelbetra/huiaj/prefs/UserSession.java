/*
 * Static store for the signed-in user's profile and location data, kept in SharedPrefsHelper
 * through AppHelper's application context. saveUserInfo copies a HajFrontUserBean into these keys
 * field by field. clearUserData unbinds the push alias, resets the profile keys to 0, false or
 * empty, and clears a few related flags. Some values change type on the way in: ismember is parsed
 * from a string, the pay-password status becomes a boolean, balance is stored as text, and the
 * user and community ids are stored as ints but read back as strings. Getters pass 0, false or
 * empty defaults, except those using SharedPrefsHelper's get*Default variants.
 */
package com.pelbetra.huiaj.prefs;

import com.pelbetra.huiaj.entity.UserInfoBean;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;
import com.igexin.sdk.PushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用户资料相关配置
 */
public class UserSession {

    /**
     * 需要保存的数据
     *
     * @param userInfo
     */
    public static void saveUserInfo(UserInfoBean.HajFrontUserBean userInfo) {
        setBalance(userInfo.getBalance());
        // Integer.parseInt turns text such as "2" into level 2. It throws NumberFormatException on
        // null or non-numeric text, and then the fields after this line are not saved.
        setIsMember(Integer.parseInt(userInfo.getIsmember()));
        setUsername(userInfo.getUsername());
        // The int status is turned into a boolean by setPayPwdOpen, where only 1 becomes true.
        setPayPwdOpen(userInfo.getPayPasswordStatus());
        // Stored as an int; getUserId hands it back as a string.
        setUserId(userInfo.getId());
        setCity(userInfo.getCity());
        setHeadImg(userInfo.getUserHead());
        // The area code is overwritten only with a non-empty value, so an empty or null code from
        // the bean keeps the previously cached one.
        if (userInfo.getAreaCode() != null && !"".equals(userInfo.getAreaCode())) {
            UserSession.setAreaCode(userInfo.getAreaCode());
        }
        UserSession.setAddress(userInfo.getAddress());
        UserSession.setBalance(userInfo.getBalance());
        UserSession.setMemberBeginTime(userInfo.getMemberBeginTime());
        UserSession.setMemberTerm(userInfo.getMemberTerm());
        UserSession.setRating(userInfo.getRating());
        UserSession.setReceiver(userInfo.getReceiver());
        UserSession.setResidential(userInfo.getResidential());
        UserSession.setSignNumber(userInfo.getSignNum());
        UserSession.setSignStatus(userInfo.getSignStatus());
        // The bean's village id is stored under the communityId key that getCommunityId reads.
        UserSession.setCommunityId(userInfo.getVillageId());
        UserSession.setAddressSplit(userInfo.getAddressSplit());
        UserSession.setMobilePhone(userInfo.getMobilePhone());
        UserSession.setUnionid(userInfo.getUnionid());
    }

    /**
     * 清空当前用户数据
     */
    public static void clearUserData() {
        //清除别名
        PushManager.getInstance().unBindAlias(AppHelper.getAppContext(), UserSession.getUserId(), true);
        // Clears the login flag that isLogin reads.
        setLogin(false);
        setIsMember(0);
        // Any value other than 1 stores false, so 2 here marks the pay password as off.
        setPayPwdOpen(2);
        setCity("");
        // Zeroed only after the alias unbind at the top has read the old id through getUserId;
        // done earlier, the unbind would receive "0" instead.
        setUserId(0);
        setRating(0);
        // Stored through setBalance's text conversion, so getBalance then returns "0.0".
        setBalance(0);
        setResidential("");
        setUsername("");
        setMemberTerm("");
        setMemberBeginTime("");
        setSignNumber(0);
        setSignStatus("");
        setMobilePhone("");
        setAddressSplit("");
        setAddress("");
        setCommunityResidue(0);
        setHeadImg("");
        setCommunityId(0);
        setAreaCode("");
        setPrimaryCommunityId("");
        setPrimaryCommunityName("");
        setUnionid("");
        // Resets a flag under isReceviceInstruction, a key that no other method in this class
        // reads or writes.
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "isReceviceInstruction", false);
        // 清除地址缓存
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "shippingAddress", "");
        // Also resets the pay-password tip flag kept in AppSettings to false.
        AppSettings.setPayPwdTipsShowed(false);
    }


    public static void setUnionid(String unionid) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "unionid", unionid);
    }

    public static String getUnionid() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "unionid", "");
    }


    public static void setMobilePhone(String mobilePhone) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "mobilePhone", mobilePhone);
    }

    public static String getMobilePhone() {
        // Uses SharedPrefsHelper's default variant, so the value for a missing key is decided
        // there, not here.
        return SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "mobilePhone");
    }

    public static boolean isDistribution() {
        return SharedPrefsHelper.getBooleanDefault(AppHelper.getAppContext(), "DISTRIBUTION");
    }

    public static void setDistribution(boolean DISTRIBUTION) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "DISTRIBUTION", DISTRIBUTION);
    }

    public static boolean isLogin() {
        // Uses getBooleanDefault, so the not-logged-in default comes from SharedPrefsHelper.
        return SharedPrefsHelper.getBooleanDefault(AppHelper.getAppContext(), "islogin");
    }

    public static void setLogin(boolean islogin) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "islogin", islogin);
    }

    public static void setIsMember(int ismember) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "ismember", ismember);
    }

    public static int getIsMember() {
        // Default 0 matches none of the isMemberLevel checks below.
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0);
    }

    public static boolean isMemberLevel1() {
        // Each level check tests one exact value: a stored 3 makes only isMemberLevel3 true.
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0) == 1;
    }

    public static boolean isMemberLevel2() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0) == 2;
    }

    public static boolean isMemberLevel3() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0) == 3;
    }

    public static boolean isMemberLevel4() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0) == 4;
    }

    public static boolean isMemberLevel5() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "ismember", 0) == 5;
    }

    public static String getUsername() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "username", "");
    }

    public static void setUsername(String username) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "username", username);
    }

    public static void setHeadImg(String headimg) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "headimg", headimg);
    }

    public static String getHeadImg() {
        return SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "headimg");
    }

    public static String getUserId() {
        // Converts the stored int to text, so an unset or cleared id returns "0", not an empty
        // string.
        return String.valueOf(SharedPrefsHelper.getInt(AppHelper.getAppContext(), "userid", 0));
    }

    public static void setUserId(int userid) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "userid", userid);
    }

    public static String getLoginPwd() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "login_pwd", "");
    }

    public static void setLoginPwd(String login_pwd) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "login_pwd", login_pwd);
    }


    public static boolean isPayPwdOpen() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "isPayPwdOpen", false);
    }

    /**
     * @param isPayPwdOpen 1 表示已开启
     */
    public static void setPayPwdOpen(int isPayPwdOpen) {
        // Only 1 stores true; 0, 2 or any other value stores false.
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "isPayPwdOpen", isPayPwdOpen == 1);
    }

    public static String getCity() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "city", "");
    }

    /**
     * 城市编码
     *
     * @param areaCode
     */
    public static void setLocationAreaCode(String areaCode) {
        // Kept under LocationAreaCode, a separate key from the areaCode that getAreaCode and
        // setAreaCode use.
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "LocationAreaCode", areaCode);
    }

    /**
     * 缓存地址编码
     */
    public static String getLocationAreaCode() {

        // Returns an empty string until setLocationAreaCode has stored a value.
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "LocationAreaCode", "");
    }

    public static void setLongitude(String longitude) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "longitude", longitude);
    }

    public static String getLongitude() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "longitude", "");
    }

    public static void setLatitude(String latitude) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "latitude", latitude);
    }

    public static String getLatitude() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "latitude", "");
    }

    public static void setCity(String city) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "city", city);
    }

    // 缓存值为 "0" 时视为无效并清空
    public static String getAreaCode() {
        // A cached "0" is rewritten to empty before returning, so callers get "" both when nothing
        // is stored and when "0" was stored.
        if (SharedPrefsHelper.getString(AppHelper.getAppContext(), "areaCode", "").equals("0"))
            setAreaCode("");
        // Reads again so that the empty string just written is what gets returned.
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "areaCode", "");
    }

    public static void setAreaCode(String adcode) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "areaCode", adcode);
    }

    public static String getAddress() {
        return SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "address");
    }

    public static void setAddress(String address) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "address", address);
    }

    public static String getBalance() {
        return SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "balance");
    }

    public static void setBalance(double balance) {
        // Appending "" uses Java's double-to-string form: 12.5 is stored as "12.5" and 0 as "0.0".
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "balance", balance + "");
    }

    public static String getMemberBeginTime() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "memberBeginTime", "");
    }

    public static void setMemberBeginTime(String memberBeginTime) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "memberBeginTime", memberBeginTime);
    }

    public static String getMemberTerm() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "memberTerm", "");
    }

    public static void setMemberTerm(String cancelCerm) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "memberTerm", cancelCerm);
    }

    public static String getCancelFeedBack() {
        return SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "cancelFeedBack");
    }

    public static void setCancelFeedBack(String address) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "cancelFeedBack", address);
    }

    public static int getRating() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "rating", 0);
    }

    public static void setRating(int rating) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "rating", rating);
    }

    public static String getReceiver() {
        // Reads the same "recevier" key that setReceiver writes; clearUserData does not reset it.
        return SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "recevier");
    }

    public static void setReceiver(String recevier) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "recevier", recevier);
    }

    public static String getResidential() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "residential", "");
    }

    public static void setResidential(String residential) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "residential", residential);
    }

    /**
     * 接在含 community 的分享链接之后：URL 编码的小区名（同 ShareDialog）
     */
    public static String getCommunityUrlSuffix() {
        try {
            // Form-encodes the residential name in UTF-8, so spaces become "+": "A B" gives "A+B",
            // and an empty name gives "".
            return URLEncoder.encode(getResidential(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch exists only to satisfy the
            // checked exception.
            return "";
        }
    }

    public static void setPrimaryCommunityName(String cn) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "PrimaryCommunityName", cn);
    }

    public static String getPrimaryCommunityName() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "PrimaryCommunityName", "");
    }

    public static void setPrimaryCommunityId(String cn) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "PrimaryCommunityId", cn);
    }

    public static String getPrimaryCommunityId() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "PrimaryCommunityId", "");
    }

    public static int getSignNumber() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "signNumb", 0);
    }

    public static void setSignNumber(int signNumb) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "signNumb", signNumb);
    }

    public static String getSignStatus() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "signStatus", "");
    }

    public static void setSignStatus(String signStatus) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "signStatus", signStatus);
    }

    public static String getCommunityId() {
        // The int id is turned into text, giving "0" when unset or after clearUserData.
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityId", 0) + "";
    }

    public static void setCommunityId(int buildingId) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "communityId", buildingId);
    }


    /**
     * @return 小区是否已经激活
     */
    public static boolean isCommunityActive() {

        // Only status 1 counts as active; the default 0 and any other code give false.
        return getCommunityStatus() == 1;
    }

    /**
     * @return 小区状态
     */
    public static int getCommunityStatus() {
        // Not written by saveUserInfo or clearUserData, so it keeps its last value across users
        // until setCommunityStatus runs.
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityStatus", 0);

    }

    public static void setCommunityStatus(int communityStatus) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "communityStatus", communityStatus);
    }

    /**
     * 小区剩余量
     */
    public static int getCommunityResidue() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityResidue", 0);
    }

    /**
     * 小区剩余量
     *
     * @param residue
     */
    public static void setCommunityResidue(int residue) {
        // clearUserData sets this back to 0.
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "communityResidue", residue);
    }

    public static String getAddressSplit() {
        return SharedPrefsHelper.getStringDefault(AppHelper.getAppContext(), "addressSplit");
    }

    public static void setAddressSplit(String addressSplit) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "addressSplit", addressSplit);
    }

    public static String getCommunityMemberStatus() {
        // Unlike most string getters here, this one defaults to "0" rather than an empty string.
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "communityMemberStatus", "0");
    }

    public static void setCommunityMemberStatus(String communityMemberStatus) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "communityMemberStatus", communityMemberStatus);
    }

    public static int getCommunityPlanMemberNumber() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityPlanMemberNumber", 0);
    }

    public static void setCommunityPlanMemberNumber(int communityPlanMemberNumber) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "communityPlanMemberNumber", communityPlanMemberNumber);
    }

    /**
     * 预约人数
     */

    public static int getCommunityAppointmentNumber() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "communityAppointmentNumber", 0);
    }

    public static void setCommunityAppointmentNumber(int communityAppointmentNumber) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "communityAppointmentNumber", communityAppointmentNumber);
    }


    /**
     * 楼栋id
     *
     * @param buildingId
     */
    public static void setBuildingId(int buildingId) {
        // Writes BUILDING_ID, a separate key from the communityId that setCommunityId writes;
        // clearUserData leaves it unchanged.
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), "BUILDING_ID", buildingId);
    }

    public static int getBuildingId() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), "BUILDING_ID", 0);
    }


}
