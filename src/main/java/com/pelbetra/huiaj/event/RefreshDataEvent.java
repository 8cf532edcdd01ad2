package com.pelbetra.huiaj.event;

public class StringHolderAh {
  private String value;

  public StringHolderAh(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
