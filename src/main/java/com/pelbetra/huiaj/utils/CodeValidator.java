/*
 * Checks phone numbers and SMS codes against fixed patterns; null fails, and matches needs the
 * whole string to fit.
 */
package com.pelbetra.huiaj.utils;

/**
 * 手机号与短信验证码格式校验
 */
public class CodeValidator {

    /**
     * 11 位大陆手机号，1 开头、第二位 3-9，不含空格，如 13800138000
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 4 位数字验证码
     */
    public static boolean isValidVerifyCode(String code) {
        return code != null && code.matches("\\d{4}");
    }
}
