package com.pelbetra.huiaj.event;

public class StringHolderZ {
  private String value;

  public StringHolderZ(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
