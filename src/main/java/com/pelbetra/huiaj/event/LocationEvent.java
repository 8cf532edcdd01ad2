/*
 * Carries a status string. The four-argument constructor also fills the area code, longitude and
 * latitude, all as strings. The one-argument constructor leaves those three null, so a reader
 * should check the status before using them.
 */
package com.pelbetra.huiaj.event;

/** 定位结果，status 为 "Succeed" 时带城市编码和经纬度 */
public class LocationEvent {
  private String status;
  private String areaCode;
  private String longitude;
  private String latitude;

  public LocationEvent(String status) {
    this.status = status;
  }

  public LocationEvent(String status, String areaCode, String longitude, String latitude) {
    this.status = status;
    this.areaCode = areaCode;
    this.longitude = longitude;
    this.latitude = latitude;
  }

  public String getStatus() {
    return this.status;
  }

  public String getAreaCode() {
    return this.areaCode;
  }

  public String getLongitude() {
    return this.longitude;
  }

  public String getLatitude() {
    return this.latitude;
  }
}
