/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 优惠券页回到第一个标签 */
public class CouponTabResetEvent {
  private String value;

  public CouponTabResetEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
