/*
 * A home item holding BroadcastBean.ResultBean entries as broadcastList, stored and returned by
 * reference, with the inherited load flag.
 */
package com.pelbetra.huiaj.entity.home;

import com.pelbetra.huiaj.entity.BroadcastBean;

import java.util.List;

// 首页公告
public class HomeNotic extends HomeBase {

    private List<BroadcastBean.ResultBean> broadcastList;

    public List<BroadcastBean.ResultBean> getBroadcastList() {
        return broadcastList;
    }

    public void setBroadcastList(List<BroadcastBean.ResultBean> broadcastList) {
        this.broadcastList = broadcastList;
    }
}
