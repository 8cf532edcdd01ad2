package com.pelbetra.huiaj.entity;

/**
 * 登录结果
 */
public class LoginResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The logged-in user, the same record as the user info.
     */
    public static class ResultBean extends UserInfoBean.HajFrontUserBean {
    }
}
