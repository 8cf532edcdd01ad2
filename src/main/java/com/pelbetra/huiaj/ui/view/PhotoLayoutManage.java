/*
 * A LinearLayoutManager fixed to vertical, non-reversed order, built from a context alone.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 图片列表的布局管理器：竖直排列；调用处覆盖 canScrollVertically 交给外层滚动
 */
public class PhotoLayoutManage extends LinearLayoutManager {

    public PhotoLayoutManage(Context context) {
        super(context, VERTICAL, false);
    }
}
