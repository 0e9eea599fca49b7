// Stand-in for the SmartRefreshLayout library (not served): a footer view the layout shows while loading more.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Footer child of a refresh layout; told of every state change and of the "no more data" flag. */
public interface RefreshFooter {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    boolean setNoMoreData(boolean noMoreData);
}
