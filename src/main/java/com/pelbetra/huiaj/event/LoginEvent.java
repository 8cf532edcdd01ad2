/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 登录成功，需要回调的登录页发出 */
public class LoginEvent {
  private String value;

  public LoginEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
