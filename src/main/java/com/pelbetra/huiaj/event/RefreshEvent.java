package com.pelbetra.huiaj.event;

public class StringHolderB {
  private String value;

  public StringHolderB(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
