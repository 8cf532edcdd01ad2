package com.pelbetra.huiaj.event;

public class StringHolderS {
  private String value;

  public StringHolderS(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
