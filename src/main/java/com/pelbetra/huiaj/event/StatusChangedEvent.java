package com.pelbetra.huiaj.event;

public class StringHolderT {
  private String value;

  public StringHolderT(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
