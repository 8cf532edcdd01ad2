/*
 * Reads the user's invite code, nested one level under data, so getData must be read before the
 * code.
 */
package com.pelbetra.huiaj.entity;

/**
 * 邀请码
 */
public class InviteCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String inviteCode;

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
