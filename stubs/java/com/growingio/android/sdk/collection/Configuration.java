// Stand-in for GrowingIO's Configuration (GrowingIO SDK is not served): holds the settings the app gives.
package com.growingio.android.sdk.collection;

/** The settings handed to {@link GrowingIO#startWithConfiguration}. */
public class Configuration {

    boolean useId;
    boolean trackAllFragments;
    String channel;
    boolean debugMode;

    public Configuration useID() {
        useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }
}
