/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 提现成功，交易记录重新加载 */
public class WithdrawSuccessEvent {
  private String value;

  public WithdrawSuccessEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
