/*
 * Bundles a url, a title and a content string. All three are set in the single constructor and
 * read back through their own getters, with no null checks.
 */
package com.pelbetra.huiaj.event;

/** 推送：带链接的消息，主页显示为通知 */
public class PushMessageEvent {
  private String url;
  private String title;
  private String content;

  public PushMessageEvent(String url, String title, String content) {
    this.url = url;
    this.title = title;
    this.content = content;
  }

  public String getUrl() {
    return this.url;
  }

  public String getTitle() {
    return this.title;
  }

  public String getContent() {
    return this.content;
  }
}
