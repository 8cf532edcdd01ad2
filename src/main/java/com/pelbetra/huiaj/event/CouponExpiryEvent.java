/*
 * Carries one string, set only in the constructor and read back through getMessage.
 */
package com.pelbetra.huiaj.event;

/** 推送：优惠券即将过期 */
public class CouponExpiryEvent {
  private String value;

  public CouponExpiryEvent(String value) {
    this.value = value;
  }

  public String getMessage() {
    return this.value;
  }
}
