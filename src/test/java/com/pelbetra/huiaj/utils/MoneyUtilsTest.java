package com.pelbetra.huiaj.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The decimal sums that the order total, coupon thresholds and paid amounts rest on. */
public class MoneyUtilsTest {

    @Test
    public void sumsAreExactInCents() {
        assertEquals(0.3, MoneyUtils.add(0.1, 0.2), 0);
        // order total - coupon + delivery fee + post fee, as the confirm page adds them
        assertEquals(32.67, MoneyUtils.add(MoneyUtils.subtract(39.97, 10.0), 1.1, 1.6), 0);
        assertEquals(0.1, MoneyUtils.subtract(10.0, 9.9), 0);
    }

    @Test
    public void nothingToAddIsZero() {
        assertEquals(0, MoneyUtils.add(), 0);
    }
}
