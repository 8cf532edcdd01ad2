/*
 * Adds and subtracts doubles through BigDecimal.
 */
package com.pelbetra.huiaj.utils;

import java.math.BigDecimal;

/**
 * 金额加减，按十进制计算，避免 double 误差（如 0.1 + 0.2 得 0.3）；乘法见 StringUtils.multiplyPrecise
 */
public class MoneyUtils {

    public static double add(double... values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (double value : values) {
            // Double.toString gives the short decimal form, so subtract(1.0, 0.9) is 0.1 rather
            // than 0.09999999999999998; add() with no values gives 0.0.
            sum = sum.add(new BigDecimal(Double.toString(value)));
        }
        return sum.doubleValue();
    }

    public static double subtract(double minuend, double subtrahend) {
        return new BigDecimal(Double.toString(minuend)).subtract(new BigDecimal(Double.toString(subtrahend))).doubleValue();
    }
}
