package com.pelbetra.huiaj.event;

public class StringHolderAb {
  private String value;

  public StringHolderAb(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
