// Stand-in for the SmartRefreshLayout library (not served): a header view the layout shows while refreshing.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Header child of a refresh layout; told of every state change. */
public interface RefreshHeader {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
