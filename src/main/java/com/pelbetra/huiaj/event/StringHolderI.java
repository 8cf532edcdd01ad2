package com.pelbetra.huiaj.event;

public class StringHolderI {
  private String value;

  public StringHolderI(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
