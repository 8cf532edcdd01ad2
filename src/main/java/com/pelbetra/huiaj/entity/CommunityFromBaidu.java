/*
 * Reads a nearby search reply as a contents list, keeping from each entry only its xqid string.
 */
package com.pelbetra.huiaj.entity;

import java.util.List;

/**
 * 附近的小区 (LBS nearby search)
 */
public class CommunityFromBaidu {

    private List<ContentsBean> contents;

    public List<ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean {
        private String xqid;

        public String getXqid() {
            return xqid;
        }
    }
}
