/*
 * Receives links on any thread and replays them on the main thread, calling the subclass's
 * onLinkReceived once per link in list order. Each batch becomes one task posted to a Handler on
 * the main looper.
 */
package com.zhuge.analysis.deeplink;

import android.os.Handler;
import android.os.Looper;

import com.zhuge.analysis.deeplink.model.Link;

import java.util.ArrayList;

/**
 * Adaptor class that dispatches received links to the main thread.
 */
public abstract class MainThreadDispatcher implements LinksListener {
    protected Handler handler;

    public MainThreadDispatcher() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onLinksReceived(ArrayList<Link> links) {
        this.handler.post(
                new MainThreadDispatcher.DispatchTask(links)
        );
    }

    protected abstract void onLinkReceived(Link link);

    private class DispatchTask implements Runnable {
        private final ArrayList<Link> links;

        public DispatchTask(ArrayList<Link> links) {
            this.links = links;
        }

        @Override
        public void run() {
            // Iterates the same list object that was passed in, so changes the caller makes to it
            // before the task runs are seen here.
            for (Link link : this.links) {
                onLinkReceived(link);
            }

        }
    }
}
