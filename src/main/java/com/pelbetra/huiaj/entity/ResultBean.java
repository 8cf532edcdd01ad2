package com.pelbetra.huiaj.entity;

/**
 * The outcome every reply carries: error ("0" on success) and msg.
 */
public class ResultBean {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
