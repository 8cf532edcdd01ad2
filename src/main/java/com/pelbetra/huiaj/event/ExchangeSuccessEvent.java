/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 积分兑换成功，积分商城重新加载 */
public class ExchangeSuccessEvent {
  private String value;

  public ExchangeSuccessEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
