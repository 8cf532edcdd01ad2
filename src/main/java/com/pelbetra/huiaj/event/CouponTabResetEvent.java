package com.pelbetra.huiaj.event;

public class StringHolderAf {
  private String value;

  public StringHolderAf(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
