/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 小区状态改变，首页重新查询服务状态 */
public class StatusChangedEvent {
  private String value;

  public StatusChangedEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
