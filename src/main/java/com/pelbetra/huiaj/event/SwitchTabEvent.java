package com.pelbetra.huiaj.event;

public class IntHolderAc {
  private int value;

  public IntHolderAc(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
