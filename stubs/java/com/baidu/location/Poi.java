// Stand-in for Baidu location's Poi (Baidu SDK is not served): a point of interest near a fix.
package com.baidu.location;

/** A named place near the position. */
public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
