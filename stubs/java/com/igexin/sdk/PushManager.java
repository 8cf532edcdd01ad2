// Stand-in for Getui's PushManager (Getui push and its server are not served): keeps the push
// switch, alias and tags, and the registered intent service; deliver() hands a payload to that
// service's onReceiveMessageData on the main thread, as the channel would.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The push client. */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private Class<?> intentServiceClass;
    private boolean pushOn;
    private String alias;
    private final List<String> tags = new ArrayList<>();
    private final List<String> feedbacks = new ArrayList<>();
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service; push is on from here. */
    public synchronized void initialize(Context context, Class pushServiceClass) {
        pushOn = true;
        context.startService(new Intent(context, pushServiceClass));
    }

    public synchronized void registerPushIntentService(Context context, Class intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    /** Unbinds the alias if it is the bound one. */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias == null || !alias.equals(this.alias)) return false;
        this.alias = null;
        return true;
    }

    /** Replaces the device's tags; 0 is success. */
    public synchronized int setTag(Context context, Tag[] tagArray, String sn) {
        tags.clear();
        for (Tag tag : tagArray) tags.add(tag.getName());
        return 0;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        feedbacks.add(taskid + " " + messageid + " " + actionid);
        return true;
    }

    /**
     * Delivers a pass-through payload to the registered intent service, on the main thread. Returns
     * false, delivering nothing, while no service is registered or push is off.
     */
    public boolean deliver(final Context context, String payload) {
        final Class<?> serviceClass;
        final GTTransmitMessage msg;
        synchronized (this) {
            if (intentServiceClass == null || !pushOn) return false;
            serviceClass = intentServiceClass;
            messageCount++;
            msg = new GTTransmitMessage("stand-in", "task" + messageCount, "msg" + messageCount,
                    payload == null ? null : payload.getBytes(StandardCharsets.UTF_8),
                    context.getPackageName(), clientId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                try {
                    service = (GTIntentService) serviceClass.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                service.attach(context.getApplicationContext());
                service.onReceiveMessageData(context.getApplicationContext(), msg);
            }
        });
        return true;
    }

    // What it holds, for a run to read.

    public synchronized String getAlias() {
        return alias;
    }

    public synchronized List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public synchronized List<String> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }
}
