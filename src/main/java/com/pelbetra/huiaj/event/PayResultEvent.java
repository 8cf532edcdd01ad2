/*
 * Carries one string, set only in the constructor and read back through getMessage, compared as
 * text.
 */
package com.pelbetra.huiaj.event;

/** 支付结果，message 为 "weChatPaySuccess" 时表示微信支付已确认 */
public class PayResultEvent {
  private String value;

  public PayResultEvent(String value) {
    this.value = value;
  }

  public String getMessage() {
    return this.value;
  }
}
