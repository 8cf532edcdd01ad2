// Stand-in for Baidu location's BDLocationListener (Baidu SDK is not served): told of each fix.
package com.baidu.location;

/** Receives positions from a {@link LocationClient}. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
