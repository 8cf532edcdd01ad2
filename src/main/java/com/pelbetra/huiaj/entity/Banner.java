/*
 * Holds one home banner: its image, the link it leads to, and a separate image for the background
 * behind it.
 */
package com.pelbetra.huiaj.entity;

/**
 * 首页顶部Banner
 */
public class Banner {

    private String img;
    private String link;
    private String backgroundImg;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }
}
