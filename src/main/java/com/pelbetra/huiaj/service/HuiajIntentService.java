/*
 * Receives callbacks from the push SDK through GTIntentService and turns pass-through messages
 * into app events. onReceiveMessageData acknowledges each message back to the SDK and logs its
 * metadata. When a payload is present, it decodes the payload as JSON into a MessageItem, which
 * handlePayload fans out as EventBus events on background threads. Command results are routed by
 * action code to handlers that only log, with set-tag result codes turned into string resources
 * first. The client-id, online-state and pid callbacks only log.
 */
package com.pelbetra.huiaj.service;

import android.content.Context;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.MessageItem;
import com.pelbetra.huiaj.event.CouponExpiryEvent;
import com.pelbetra.huiaj.event.PushMessageEvent;
import com.pelbetra.huiaj.event.RefundNoticeEvent;
import com.pelbetra.huiaj.event.NewCouponEvent;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import dravalin.com.commonlibrary.log.LogUtil;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class HuiajIntentService extends GTIntentService {

    private static final String TAG = "HuiajIntentService";
    private static int messageCount;

    public HuiajIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.logJson(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Reports receipt of this message to the push service with feedback action 90001 for its
        // task and message ids. The returned flag is only logged, so a failed report does not stop
        // the payload from being handled.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid,
                90001);
        LogUtil.logJson(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtil.logJson(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid
                + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        if (payload == null) {
            LogUtil.logVerbose(TAG, "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String data = new String(payload);
            LogUtil.logJson(TAG, "receiver payload = " + data);
            handlePayload(data);

        }
        LogUtil.logJson(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.logVerbose(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.logJson(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.logJson(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: set-tag result, 10006: third-party feedback
        if (action == 10009) {
            // The cast relies on the SDK delivering a SetTagCmdMessage for action 10009. Other
            // action values match neither branch and are only logged above.
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        } else {
            if (action == 10006) {
                handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
            }
        }
    }

    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // Starts at the unknown-exception text, so any code not listed below still yields a
        // readable message.
        int text = R.string.add_tag_unknown_exception;
        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, which would
        // end this callback before the result is logged.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;
            default:
                break;
        }

        // getResources is available here because the service is itself a Context.
        LogUtil.logJson(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        LogUtil.logJson(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    private void handlePayload(String content) {

        LogUtil.logJson(TAG, "sendMessage");

        // Stays null when the JSON fails to parse, because the exception is only printed; in that
        // case nothing is posted.
        MessageItem messageItem = null;
        try {
            messageItem = GsonUtils.fromJson(content, MessageItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (messageItem != null) {
            // The two checks are independent. A payload with both a notifyType and a url posts
            // both kinds of event, each from its own new thread.
            if (messageItem.getNotifyType() != null) {
                String body = messageItem.getBody();
                String notifyType = messageItem.getNotifyType();
                new Thread() {
                    @Override
                    public void run() {

                        // Only these three notifyType values post an event, and each is an exact,
                        // case-sensitive match. Any other value still starts the thread, which
                        // then posts nothing.
                        if ("refund".equals(notifyType)) {
                            EventBusUtils.postEvent(new RefundNoticeEvent(body));
                        }
                        if ("coupon_system".equals(notifyType)) {
                            EventBusUtils.postEvent(new NewCouponEvent(body));
                        }
                        if ("coupon_will_overdue".equals(notifyType)) {
                            EventBusUtils.postEvent(new CouponExpiryEvent(body));
                        }

                    }
                }.start();
            }
            if (messageItem.getUrl() != null) {
                String msg = messageItem.getMsg();
                String url = messageItem.getUrl();
                String title = messageItem.getTitle();
                new Thread() {
                    @Override
                    public void run() {
                        // Only url was checked, so title and msg may be null in the posted event.
                        EventBusUtils.postEvent(new PushMessageEvent(url, title, msg));
                    }
                }.start();
            }
        }
    }

}
