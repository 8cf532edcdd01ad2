/*
 * Carries one string, set only in the constructor and read back through getPage.
 */
package com.pelbetra.huiaj.event;

/** 切换到页面，page 为页面名（如 "home"） */
public class PageEvent {
  private String value;

  public PageEvent(String value) {
    this.value = value;
  }

  public String getPage() {
    return this.value;
  }
}
