/*
 * Carries one string value, set in the constructor; no method here changes it afterwards.
 */
package com.pelbetra.huiaj.event;

public class AddressSavedEvent {
  private String value;

  public AddressSavedEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
