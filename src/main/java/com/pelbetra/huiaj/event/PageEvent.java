package com.pelbetra.huiaj.event;

public class StringHolderAe {
  private String value;

  public StringHolderAe(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
