/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 退出登录后发出 */
public class LoginStateEvent {
  private String value;

  public LoginStateEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
