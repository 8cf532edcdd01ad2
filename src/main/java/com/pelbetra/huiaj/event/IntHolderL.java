/*
 * Holds one int fixed at construction, read through getValue.
 */
package com.pelbetra.huiaj.event;

public class IntHolderL {
  private int value;

  public IntHolderL(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }
}
