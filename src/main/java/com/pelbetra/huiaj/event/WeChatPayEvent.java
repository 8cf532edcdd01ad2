package com.pelbetra.huiaj.event;

public class StringHolderAj {
  private String value;

  public StringHolderAj(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
