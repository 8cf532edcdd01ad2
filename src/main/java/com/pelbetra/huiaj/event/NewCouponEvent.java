/*
 * Carries one string, set only in the constructor and read back through getMessage.
 */
package com.pelbetra.huiaj.event;

/** 推送：新的系统优惠券 */
public class NewCouponEvent {
  private String value;

  public NewCouponEvent(String value) {
    this.value = value;
  }

  public String getMessage() {
    return this.value;
  }
}
