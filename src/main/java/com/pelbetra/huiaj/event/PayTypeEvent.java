/*
 * Carries the payment flow as a string rather than an int, so receivers compare text.
 */
package com.pelbetra.huiaj.event;

/** 第三方支付已发起，type 为支付流程（2 订单，4 券包） */
public class PayTypeEvent {
  private String value;

  public PayTypeEvent(String value) {
    this.value = value;
  }

  public String getType() {
    return this.value;
  }
}
