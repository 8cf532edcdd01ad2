/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 主页刷新数据 */
public class RefreshDataEvent {
  private String value;

  public RefreshDataEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
