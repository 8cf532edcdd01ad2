// Stand-in for GrowingIO's collector (GrowingIO SDK is not served): records the user, people
// variables, events, location and tracked inputs it is told, one line each; nothing is sent.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.widget.EditText;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The analytics collector: one instance, started by the Application. */
public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private Configuration configuration;
    private String userId;
    private final List<String> records = new ArrayList<>();

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        synchronized (INSTANCE) {
            INSTANCE.configuration = configuration;
            INSTANCE.records.add("start channel=" + configuration.channel);
        }
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
        records.add("userId " + userId);
    }

    public synchronized void clearUserId() {
        userId = null;
        records.add("clearUserId");
    }

    public synchronized void setPeopleVariable(String key, String value) {
        records.add("people " + key + "=" + value);
    }

    public synchronized void setPeopleVariable(String key, Number value) {
        records.add("people " + key + "=" + value);
    }

    public synchronized void track(String eventName, JSONObject variables) {
        records.add("track " + eventName + " " + variables);
    }

    public synchronized void trackEditText(EditText editText) {
        records.add("trackEditText " + editText.getId());
    }

    public synchronized void setGeoLocation(double latitude, double longitude) {
        records.add("geo " + latitude + "," + longitude);
    }

    /** The signed-in user id it was last told, or null. */
    public synchronized String getUserId() {
        return userId;
    }

    /** What it was told so far, oldest first. */
    public synchronized List<String> records() {
        return new ArrayList<>(records);
    }
}
