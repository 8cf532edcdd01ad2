/*
 * Carries one string, set in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

public class CouponExchangedEvent {
  private String value;

  public CouponExchangedEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
