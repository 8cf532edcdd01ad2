package com.pelbetra.huiaj.event;

public class StringHolder2 {
  private String value;

  public StringHolder2(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
