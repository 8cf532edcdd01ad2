// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh, not served): how a
// refresh header moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header slides down with the content. */
    Translate,
    /** The header stays in place behind the content and is uncovered as the content moves down. */
    FixedBehind
}
