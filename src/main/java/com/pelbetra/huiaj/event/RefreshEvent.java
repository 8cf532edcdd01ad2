/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 取消订单后通知设置页刷新 */
public class RefreshEvent {
  private String value;

  public RefreshEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
