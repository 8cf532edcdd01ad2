// Stand-in for Zhuge deep link's LinkCallback (Zhuge is not served): only handed on by DeepLinkManager.
package com.zhuge.analysis.callback;

/** Callback of received links. */
public interface LinkCallback {
}
