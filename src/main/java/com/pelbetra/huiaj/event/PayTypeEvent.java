package com.pelbetra.huiaj.event;

public class StringHolderK {
  private String value;

  public StringHolderK(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
