package com.pelbetra.huiaj.event;

public class StringHolderR {
  private String value;

  public StringHolderR(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
