/*
 * Wraps the default greenrobot EventBus. register and unregister first check isRegistered, so a
 * repeated call does nothing instead of failing, and postEvent sends an object to its subscribers.
 */
package com.pelbetra.huiaj.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线发送
 */

public class EventBusUtils {

    public static void registerEventBus(Object object) {
        if (!EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    public static void unregisterEventBus(Object object) {
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    public static void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

}
