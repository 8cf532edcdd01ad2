package com.pelbetra.huiaj.entity.commodity;

/**
 * One line of a commodity's description table.
 */
public class DetailsDesBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
