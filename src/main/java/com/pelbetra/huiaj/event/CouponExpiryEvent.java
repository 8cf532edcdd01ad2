package com.pelbetra.huiaj.event;

public class StringHolderW {
  private String value;

  public StringHolderW(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
