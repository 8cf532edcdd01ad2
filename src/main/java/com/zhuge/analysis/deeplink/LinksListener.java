package com.zhuge.analysis.deeplink;

import com.zhuge.analysis.deeplink.model.Link;

import java.util.ArrayList;

/**
 * Listener interface for receiving link events.
 */
public interface LinksListener {
    /**
     * Notifies listener that links were received.
     * @param links List of received links.
     */
    void onLinksReceived(ArrayList<Link> links);
}
