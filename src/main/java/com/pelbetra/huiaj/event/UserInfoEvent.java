/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 从个人资料页登录成功后发出 */
public class UserInfoEvent {
  private String value;

  public UserInfoEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
