package com.pelbetra.huiaj.event;

public class StringHolderY {
  private String value;

  public StringHolderY(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
