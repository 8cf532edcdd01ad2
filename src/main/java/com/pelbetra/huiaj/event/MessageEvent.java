package com.pelbetra.huiaj.event;

/** 支付密码开启/关闭，message 为 "开启支付密码" 或 "关闭支付密码" */
public class MessageEvent {
  private String value;

  public MessageEvent(String value) {
    this.value = value;
  }

  public String getMessage() {
    return this.value;
  }
}
