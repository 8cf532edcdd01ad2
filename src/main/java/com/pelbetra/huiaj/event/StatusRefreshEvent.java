package com.pelbetra.huiaj.event;

public class StringHolderAg {
  private String value;

  public StringHolderAg(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
