package com.pelbetra.huiaj.event;

/**
 * Holds one String fixed at construction; null is not rejected.
 */
public class StringHolderP {
  private String value;

  public StringHolderP(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
