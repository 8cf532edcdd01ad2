/*
 * Declares the community and account calls: balance, open areas, community listing and binding,
 * login, sign-in, and deliveryman lookup. Each takes a Context first and reports through a typed
 * ResponseCallbackWithData. refreshUserInfo, bindCommunity, login, signIn and
 * searchNearbyCommunities hand back a bare String, which the caller must parse.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.CommunityInfo;
import com.pelbetra.huiaj.entity.DiliverymanInfo;
import com.pelbetra.huiaj.entity.OpenAreaListBean;

import java.util.List;

public interface CommunityApi {

    /**
     * The balance arrives boxed as a Double.
     */
    void getBalance(Context context,
                                  ResponseCallbackWithData<Double> callback);

    void listOpenAreas(Context context,
                              ResponseCallbackWithData<List<OpenAreaListBean.AreaListBean>> callback);

    void refreshUserInfo(Context context,
                              ResponseCallbackWithData<String> callback);

    /**
     * Shares its result type with listCommunitiesByFlag and searchCommunities, so all three
     * community lookups can feed the same list handler.
     */
    void listCommunities(Context context, String areaId,
                              ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback);

    /**
     * The new community id comes before the old one; both are Strings.
     */
    void bindCommunity(Context context, String communityId, String oldCommunityId,
                               ResponseCallbackWithData<String> callback);

    /**
     * mobilePhone, code and password are all Strings in that order, so a swap compiles unnoticed.
     */
    void login(Context context, String mobilePhone, String code, String password,
                               ResponseCallbackWithData<String> callback);

    /**
     * updateSession is the only boolean parameter in this interface.
     */
    void listCommunitiesByFlag(Context context, String communityId, boolean updateSession,
                              ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback);

    void signIn(Context context, String signStatus,
                                      ResponseCallbackWithData<String> callback);

    /**
     * lon comes before lat, and both are Strings. Unlike the other community searches, the result
     * is a String rather than a typed list.
     */
    void searchNearbyCommunities(Context context, String lon, String lat,
                                 ResponseCallbackWithData<String> callback);

    void getDeliverymanInfo(Context context,
                              ResponseCallbackWithData<DiliverymanInfo.HajCommunityPersionBean> callback);

    /**
     * areaCode precedes keyword; both are Strings, so their order matters.
     */
    void searchCommunities(Context context, String areaCode, String keyword,
                        ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback);

    /**
     * Delivers the same DiliverymanInfo.HajCommunityPersionBean as getDeliverymanInfo but is
     * addressed by a userId and a communityName.
     */
    void getDeliverymanDetail(Context context, String userId, String communityName,
                             ResponseCallbackWithData<DiliverymanInfo.HajCommunityPersionBean> callback);
}
