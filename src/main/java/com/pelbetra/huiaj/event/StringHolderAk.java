package com.pelbetra.huiaj.event;

/**
 * Holds one String fixed at construction; null is not rejected.
 */
public class StringHolderAk {
  private String value;

  public StringHolderAk(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
