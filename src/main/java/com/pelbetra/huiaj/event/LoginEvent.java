package com.pelbetra.huiaj.event;

public class StringHolderQ {
  private String value;

  public StringHolderQ(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
