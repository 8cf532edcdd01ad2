/*
 * Describes one open group: its head id and name, an int laveNum and a long leftGroupTime, all
 * read-only; the class does no time arithmetic on leftGroupTime.
 */
package com.pelbetra.huiaj.entity.groupgoods;

/**
 * 一个正在拼的团
 */
public class GroupHeadVosBean {

    private int headId;
    private String headName;
    private int laveNum;
    private long leftGroupTime;

    public int getHeadId() {
        return headId;
    }

    public String getHeadName() {
        return headName;
    }

    public int getLaveNum() {
        return laveNum;
    }

    public long getLeftGroupTime() {
        return leftGroupTime;
    }
}
