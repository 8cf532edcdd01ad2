/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 首页管理页收到后标记刷新 */
public class StringHolder {
  private String value;

  public StringHolder(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
