// Stand-in for Zhuge deep link's EventCallback (Zhuge is not served): only handed on by DeepLinkManager.
package com.zhuge.analysis.callback;

/** Callback of tracked deep link events. */
public interface EventCallback {
}
