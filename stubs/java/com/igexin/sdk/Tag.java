// Stand-in for Getui push's Tag (Getui is not served): one tag of the device.
package com.igexin.sdk;

/** A push tag. */
public class Tag {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
