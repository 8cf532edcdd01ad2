/*
 * Wraps one notification slot: a context and id fixed at construction, and a method that builds a
 * notification and posts it there, creating the channel it needs first.
 */
package com.pelbetra.huiaj.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 发送状态栏通知，同一 notifyId 的新通知替换旧的
 */
public class NotificationBuilder {

    private static final String CHANNEL_ID = "huiaj_message";

    private final Context context;
    private final int notifyId;

    public NotificationBuilder(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
    }

    /**
     * 点击后打开 intent 并自动消失；sound、vibrate、lights 选择提示方式
     */
    public void showNotification(String ticker, String title, String content, int smallIcon, PendingIntent intent,
                                 boolean sound, boolean vibrate, boolean lights) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; creating a channel whose id already exists leaves the user's
            // settings for it in place.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Example: sound and lights on, vibrate off gives DEFAULT_SOUND | DEFAULT_LIGHTS. From
        // Android O on, the channel's settings decide these alerts.
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                | (lights ? Notification.DEFAULT_LIGHTS : 0);
        // The channel id is ignored below O.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .build();
        manager.notify(notifyId, notification);
    }
}
