/*
 * Carries one string, set only in the constructor and read back through getSource.
 */
package com.pelbetra.huiaj.event;

/** 地址补全完成，source 为来源页（如 "shopcart"） */
public class SourceEvent {
  private String value;

  public SourceEvent(String value) {
    this.value = value;
  }

  public String getSource() {
    return this.value;
  }
}
