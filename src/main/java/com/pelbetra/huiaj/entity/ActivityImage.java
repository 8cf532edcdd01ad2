/*
 * Holds one special-topic entry, reusing the nested type declared inside HomeImageAndIcon, behind
 * a single getter and setter pair with no other logic.
 */
package com.pelbetra.huiaj.entity;

public class ActivityImage {

    private HomeImageAndIcon.AppConfigBean.SpecialTopicBean specialTopic;

    public HomeImageAndIcon.AppConfigBean.SpecialTopicBean getSpecialTopic() {
        return specialTopic;
    }

    public void setSpecialTopic(HomeImageAndIcon.AppConfigBean.SpecialTopicBean specialTopic) {
        this.specialTopic = specialTopic;
    }

}
