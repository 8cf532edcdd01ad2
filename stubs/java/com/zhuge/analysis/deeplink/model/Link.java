// Stand-in for Zhuge deep link's Link (Zhuge is not served): a received link, only passed along by
// LinksListener and MainThreadDispatcher.
package com.zhuge.analysis.deeplink.model;

/** A received link. */
public class Link {
}
