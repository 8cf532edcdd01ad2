package com.pelbetra.huiaj.event;

public class StringHolderAa {
  private String value;

  public StringHolderAa(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
