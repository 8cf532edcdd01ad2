/*
 * Wraps a single Baidu LocationClient for one context. The constructor creates the client and
 * applies a cached default option at once, so a listener can be added and start called without any
 * other setup. setOption stops a running client before it swaps options, and it does not restart
 * it, so callers must call start again afterwards. start and stop check isStarted under a
 * per-instance lock, so repeated calls do nothing. Listener and hotspot calls go straight to the
 * client.
 */
package com.pelbetra.huiaj.ui.home;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    /**
     * Created in the constructor; addListener, removeListener, setOption and checkHotSpotState use
     * it without a null check.
     */
    private LocationClient locationClient = null;
    /**
     * Stays null until setOption succeeds, because the default applied in the constructor is not
     * recorded here, so getOption returns null before then.
     */
    private LocationClientOption currentOption;
    /**
     * Built on first use and then reused, so every caller of getDefaultOption gets the same
     * mutable instance.
     */
    private LocationClientOption defaultOption;
    /**
     * Per-instance lock; it orders only the constructor, start and stop on the same helper.
     */
    private Object lock = new Object();

    public LocationHelper(Context context) {
        synchronized (lock) {
            if (locationClient == null) {
                locationClient = new LocationClient(context); // 创建定位客户端
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }

    /*  ----------------------------------------- LISTENER ------------------------------------------ */

    public boolean addListener(BDLocationListener listener) {
        // A null listener returns false instead of throwing; true means only that registration was
        // passed to the client.
        boolean result = false;
        if (listener != null) {
            locationClient.registerLocationListener(listener); // 注册监听函数
            result = true;
        }
        return result;
    }

    public void removeListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener); // 注销掉监听
        }
    }

    /*  ----------------------------------------- Option ------------------------------------------ */

    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped before the new option is applied, and it stays stopped
            // until start is called.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            currentOption = option;
            locationClient.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    public LocationClientOption getOption() {
        return currentOption;
    }

    public LocationClientOption getDefaultOption() {
        // Lazy initialisation: the first call builds and configures the option, and later calls
        // return it unchanged.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：高精度
            defaultOption.setCoorType("bd09ll");// 设置返回的定位结果坐标系
            defaultOption.setIsNeedAddress(true);// 设置是否需要地址信息
            defaultOption.setIsNeedLocationDescribe(true);// 设置是否需要地址描述
            defaultOption.setNeedDeviceDirect(false);// 设置是否需要设备方向结果
            defaultOption.setLocationNotify(false);// 设置是否当gps有效时按照1S/1次频率输出GPS结果
            defaultOption.setIgnoreKillProcess(true);// 设置stop的时候是否不杀死定位进程
            defaultOption.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
            defaultOption.setIsNeedLocationPoiList(true);// 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            defaultOption.SetIgnoreCacheException(false);// 设置是否不收集CRASH信息
            defaultOption.setIsNeedAltitude(false);// 设置是否需要海拔高度信息
        }
        return defaultOption;
    }

    // 开始定位
    public void start() {
        synchronized (lock) {
            // The isStarted check makes a second start a no-op rather than a restart.
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    // 停止定位
    public void stop() {
        synchronized (lock) {
            // Stopping an idle client is skipped in the same way, so stop can be called freely
            // from teardown code.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }

    /**
     * 获取当前热点状态
     */
    public boolean checkHotSpotState(){
        // Returns whatever the client reports for its hotspot request; no listener or started
        // state is checked here.
        return locationClient.requestHotSpotState();
    }
}
