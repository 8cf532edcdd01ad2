/*
 * Carries the payment code as a string, so success is tested by text, not by number.
 */
package com.pelbetra.huiaj.event;

/** 微信支付回调，code 为微信返回的错误码（"0" 成功） */
public class WeChatPayEvent {
  private String value;

  public WeChatPayEvent(String value) {
    this.value = value;
  }

  public String getCode() {
    return this.value;
  }
}
