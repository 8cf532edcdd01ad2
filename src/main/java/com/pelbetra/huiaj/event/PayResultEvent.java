package com.pelbetra.huiaj.event;

public class StringHolderC {
  private String value;

  public StringHolderC(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
