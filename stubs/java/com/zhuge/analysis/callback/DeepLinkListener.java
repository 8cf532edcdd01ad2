// Stand-in for Zhuge deep link's DeepLinkListener (Zhuge is not served): the session's listener,
// only handed on by DeepLinkManager.
package com.zhuge.analysis.callback;

/** Listener of a deep link session. */
public interface DeepLinkListener {
}
