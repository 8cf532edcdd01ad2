package com.pelbetra.huiaj.event;

/**
 * Holds one String fixed at construction; null is not rejected.
 */
public class StringHolderE {
  private String value;

  public StringHolderE(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
