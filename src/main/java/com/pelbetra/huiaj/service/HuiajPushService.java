package com.pelbetra.huiaj.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务：the service the push SDK is started in (MainActivity hands it to PushManager.initialize).
 * Messages reach the app through {@link HuiajIntentService}.
 */
public class HuiajPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
