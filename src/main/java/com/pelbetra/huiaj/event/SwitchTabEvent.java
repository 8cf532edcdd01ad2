/*
 * Carries one int position, set in the constructor and never checked against any range here.
 */
package com.pelbetra.huiaj.event;

/** 主页切换到第 position 个标签 */
public class SwitchTabEvent {
  private int value;

  public SwitchTabEvent(int value) {
    this.value = value;
  }

  public int getPosition() {
    return this.value;
  }
}
