package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.CommunityInfo;
import com.pelbetra.huiaj.entity.DiliverymanInfo;
import com.pelbetra.huiaj.entity.OpenAreaListBean;

import java.util.List;

/**
 * Results come back only through callbacks. Several methods take adjacent String ids whose order
 * the compiler cannot check.
 */
public interface CommunityApi {

    /**
     * The fee arrives boxed as a Double.
     */
    void getDeliveryFee(Context context,
                                  ResponseCallbackWithData<Double> callback);

    void listOpenAreas(Context context,
                              ResponseCallbackWithData<List<OpenAreaListBean.AreaListBean>> callback);

    void getServiceStatus(Context context,
                              ResponseCallbackWithData<String> callback);

    void listCommunities(Context context, String areaId,
                              ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback);

    /**
     * The new community id comes before the old one; both are Strings.
     */
    void bindCommunity(Context context, String communityId, String oldCommunityId,
                               ResponseCallbackWithData<String> callback);

    void updateCommunityAddress(Context context, String mobilePhone, String code, String password,
                               ResponseCallbackWithData<String> callback);

    /**
     * status is a boolean here, but a String in removeCommunity.
     */
    void listCommunitiesByFlag(Context context, String group, boolean status,
                              ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback);

    void getCommunityDetail(Context context, String communityId,
                                      ResponseCallbackWithData<String> callback);

    void removeCommunity(Context context, String persionId, String status,
                                 ResponseCallbackWithData<String> callback);

    void getDeliverymanInfo(Context context,
                              ResponseCallbackWithData<DiliverymanInfo.HajCommunityPersionBean> callback);

    /**
     * query1 precedes query; both are Strings, so their order matters.
     */
    void listDeliverymen(Context context, String query1, String query,
                        ResponseCallbackWithData<List<CommunityInfo.HajCommunityPersionBean>> callback);

    void getDeliverymanDetail(Context context, String communityId, String persionId,
                             ResponseCallbackWithData<DiliverymanInfo.HajCommunityPersionBean> callback);
}
