/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 订单状态改变（"cancelorder"） */
public class OrderStatusEvent {
  private String value;

  public OrderStatusEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
