/*
 * Carries one string, set only in the constructor and read back through getValue.
 */
package com.pelbetra.huiaj.event;

/** 首页重新查询服务状态 */
public class StatusRefreshEvent {
  private String value;

  public StatusRefreshEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
