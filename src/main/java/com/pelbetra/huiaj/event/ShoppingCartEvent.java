/*
 * Carries one string, set only in the constructor and read back through getValue, compared as
 * text.
 */
package com.pelbetra.huiaj.event;

/** 购物车已清空（"clear_shopping_cart"） */
public class ShoppingCartEvent {
  private String value;

  public ShoppingCartEvent(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
