/*
 * Carries one string, set only in the constructor and read back through getMessage.
 */
package com.pelbetra.huiaj.event;

/** 推送：退款通知 */
public class RefundNoticeEvent {
  private String value;

  public RefundNoticeEvent(String value) {
    this.value = value;
  }

  public String getMessage() {
    return this.value;
  }
}
