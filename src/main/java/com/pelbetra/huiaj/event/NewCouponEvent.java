package com.pelbetra.huiaj.event;

public class StringHolderU {
  private String value;

  public StringHolderU(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
