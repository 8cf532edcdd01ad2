/*
 * Carries one string set at construction with no setter; a receiver must split it itself, since
 * nothing here parses it.
 */
package com.pelbetra.huiaj.event;

/** 开通城市已选择，value 为 "城市名;城市编码" */
public class CitySelectedEvent {
  private String value;

  public CitySelectedEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
