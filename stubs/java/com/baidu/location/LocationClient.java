// Stand-in for Baidu's LocationClient (Baidu SDK and a location device are not served): on start it
// reports the position set in system properties huiaj.location.lat, .lng, .city, .cityCode and
// .address to each registered listener, on the main thread; with lat or lng unset it reports one
// failed location (TypeCriteriaException, no city, no address), as a phone without a fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The location client. */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public synchronized void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void start() {
        started = true;
        String lat = System.getProperty("huiaj.location.lat");
        String lng = System.getProperty("huiaj.location.lng");
        final BDLocation location;
        if (lat == null || lng == null) {
            location = new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
            location.setLocType(BDLocation.TypeCriteriaException);
        } else {
            location = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                    System.getProperty("huiaj.location.city"), System.getProperty("huiaj.location.cityCode"),
                    System.getProperty("huiaj.location.address"));
        }
        final List<BDLocationListener> to = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : to) listener.onReceiveLocation(location);
            }
        });
    }

    public synchronized void stop() {
        started = false;
    }

    /** There is no Wi-Fi hot spot to ask about: no request is made. */
    public boolean requestHotSpotState() {
        return false;
    }
}
