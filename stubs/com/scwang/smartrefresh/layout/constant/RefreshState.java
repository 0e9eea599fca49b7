// Stand-in for the SmartRefreshLayout library (not served): the states the stand-in layout passes through.
package com.scwang.smartrefresh.layout.constant;

/** State of a refresh layout: idle, refreshing (header shown) or loading more (footer shown). */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
