package com.pelbetra.huiaj.event;

public class StringHolderAi {
  private String value;

  public StringHolderAi(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
