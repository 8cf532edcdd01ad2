package com.pelbetra.huiaj.event;

public class StringHolderX {
  private String value;

  public StringHolderX(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
