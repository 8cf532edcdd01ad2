/*
 * Reads the home banner reply as activityList, a list of Banner entries.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

public class HomeBanner {

    private List<Banner> activityList;

    public List<Banner> getActivityList() {
        return activityList;
    }
}
