/*
 * Carries one push message as five strings: notifyType, title, msg, body and url, with no parsing
 * or checks here.
 */
package com.pelbetra.huiaj.entity;

/**
 * A push message as the push service hands it over.
 */
public class MessageItem {

    /**
     * notifyType stays a string, so compare it as text.
     */
    private String notifyType;
    private String body;
    private String url;
    private String msg;
    private String title;

    public String getNotifyType() {
        return notifyType;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }
}
