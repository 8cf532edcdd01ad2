/*
 * Carries a name plus optional value, extra and description strings. The one-argument constructor
 * leaves the other three null, while the four-argument one sets all of them; unlike the other
 * events, every field has a setter, so a receiver can change a shared instance.
 */
package com.pelbetra.huiaj.event;

public class CommunityBoundEvent {

  private String name;

  private String value;

  private String extra;

  private String description;

  public CommunityBoundEvent(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public CommunityBoundEvent(String name, String value, String extra, String description) {

    this.name = name;
    this.value = value;
    this.extra = extra;
    this.description = description;
  }
}
