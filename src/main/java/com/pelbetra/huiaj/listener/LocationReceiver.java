/*
 * Handles a location fix from the Baidu location SDK. It stops the LocationHelper, maps the fix's
 * city name to a city id through the injected cityIds map, and posts a LocationEvent on the event
 * bus. A fix counts as a success only when its city name is a key of cityIds; then the id is saved
 * with UserSession.setAreaCode, and the event carries the id, longitude and latitude. Every other
 * outcome posts an event whose text starts with Fail. A readable dump of each non-null fix is
 * logged.
 */
package com.pelbetra.huiaj.listener;

import android.support.v4.util.ArrayMap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.pelbetra.huiaj.event.LocationEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.home.LocationHelper;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import dravalin.com.commonlibrary.log.LogUtil;

/**
 * <p>定位监听</p>
 */

public class LocationReceiver implements BDLocationListener {

    private LocationHelper locationHelper;
    /**
     * Maps city names, as returned by BDLocation.getCity, to city id strings; lookups need an
     * exact name match.
     */
    private ArrayMap<String, String> cityIds;

    public LocationReceiver(ArrayMap<String, String> cityIds, LocationHelper locationHelper) {
        this.cityIds = cityIds;
        this.locationHelper = locationHelper;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        VdsAgent.onReceiveLocation(this, location);
        String tip = "";
        boolean succeed = false;
        // A null fix or a server error stops locating right away with an empty tip, so the posted
        // event text is just Fail.
        if (location == null || location.getLocType() == BDLocation.TypeServerError) {
            tip = "";
            locationHelper.stop();
        } else {
            // Builds a multi-line string used only for the log; nothing in it affects the posted
            // event.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nlocType : ");// 定位类型
            sb.append(location.getLocType());
            sb.append("\nlocType description : ");// *****对应的定位类型说明*****
            sb.append(location.getLocTypeDescription());
            sb.append("\nlatitude : ");// 纬度
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");// 经度
            sb.append(location.getLongitude());
            sb.append("\nradius : ");// 半径
            sb.append(location.getRadius());
            sb.append("\nCountryCode : ");// 国家码
            sb.append(location.getCountryCode());
            sb.append("\nCountry : ");// 国家名称
            sb.append(location.getCountry());
            sb.append("\ncitycode : ");// 城市编码
            sb.append(location.getCityCode());
            sb.append("\ncity : ");// 城市
            sb.append(location.getCity());
            sb.append("\nDistrict : ");// 区
            sb.append(location.getDistrict());
            sb.append("\nStreet : ");// 街道
            sb.append(location.getStreet());
            sb.append("\naddr : ");// 地址信息
            sb.append(location.getAddrStr());
            sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
            sb.append(location.getUserIndoorState());
            sb.append("\nDirection(not all devices have value): ");
            sb.append(location.getDirection());// 方向
            sb.append("\nlocationdescribe: ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            sb.append("\nPoi: ");// POI信息
            // Appends each POI name followed by a semicolon, e.g. POIs A and B give A;B;.
            if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                for (int i = 0; i < location.getPoiList().size(); i++) {
                    Poi poi = (Poi) location.getPoiList().get(i);
                    sb.append(poi.getName() + ";");
                }
            }
            // Adds type-specific details: speed, satellites, altitude and GPS quality for GPS
            // fixes, and altitude when present plus operator for network fixes.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 速度 单位：km/h
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());// 卫星数目
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 海拔高度 单位：米
                sb.append("\ngps status : ");
                sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                if (location.hasAltitude()) {// *****如果有海拔高度*****
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 单位：米
                }
                sb.append("\noperationers : ");// 运营商信息
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            // A null city leaves succeed false and tip empty, so the event text is Fail; the log
            // records the map's value for a fixed city key.
            if (location.getCity() == null) {
                LogUtil.logJson("定位失败", cityIds.get("深圳市"));
            } else if (cityIds.containsKey(location.getCity())) {
                UserSession.setAreaCode(cityIds.get(location.getCity()));
                LogUtil.logJson("未登录城市id", cityIds.get(location.getCity()));
                succeed = true;
            } else {
                // A city was resolved but is not in the map, which gives event text
                // Failnot_in_map.
                tip = "not_in_map";
            }
            //设置经纬度
            if (location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                GrowingIO.getInstance().setGeoLocation(location.getLatitude(), location.getLongitude());
            }
            // The helper is stopped on both branches of this method before any event is posted.
            locationHelper.stop();
            LogUtil.logJson(sb.toString());
        }
        if (succeed) {
            postSuccess(location);
        } else {
            postFailure(tip);
        }
    }

    private void postSuccess(BDLocation location) {
        // Coordinates become strings by concatenation, e.g. longitude 114.05 becomes "114.05"; the
        // id comes from a second lookup with the same city name.
        EventBusUtils.postEvent(new LocationEvent("Succeed", cityIds.get(location
                .getCity()), location.getLongitude() + "", location
                .getLatitude() + ""));
    }

    private void postFailure(String tip) {
        // The tip is appended directly, giving Fail or Failnot_in_map.
        EventBusUtils.postEvent(new LocationEvent("Fail" + tip));
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
}
