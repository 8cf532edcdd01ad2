package com.pelbetra.huiaj.ui.mine.support;

import android.content.Context;

import com.pelbetra.huiaj.prefs.UserSession;

import cn.udesk.UdeskSDKManager;

/**
 * 联系客服：opens the customer service chat for the signed-in user, handing over the user's id, name
 * and phone.
 */
public class CustomerServiceLauncher {

    public static void openCustomerService(Context context) {
        UdeskSDKManager.getInstance().entryChat(context, UserSession.getUserId(), UserSession.getUsername(),
                UserSession.getMobilePhone());
    }
}
