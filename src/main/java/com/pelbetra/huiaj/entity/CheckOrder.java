/*
 * Carries the pre-checkout check's outcome as an error string and a message.
 */
package com.pelbetra.huiaj.entity;

/**
 * 结算前检查
 */
public class CheckOrder {

    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
