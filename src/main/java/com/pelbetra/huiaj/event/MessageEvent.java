package com.pelbetra.huiaj.event;

public class StringHolderH {
  private String value;

  public StringHolderH(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
