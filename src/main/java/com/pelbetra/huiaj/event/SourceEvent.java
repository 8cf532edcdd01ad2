package com.pelbetra.huiaj.event;

public class StringHolderG {
  private String value;

  public StringHolderG(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
