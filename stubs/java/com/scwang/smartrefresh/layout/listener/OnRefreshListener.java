// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * Called once the header is pulled past its height and released; the listener ends the
     * refresh with finishRefresh.
     */
    void onRefresh(RefreshLayout refreshlayout);
}
