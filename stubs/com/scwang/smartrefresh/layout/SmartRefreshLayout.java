// Stand-in for the SmartRefreshLayout library (not served): the pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view plus an optional header and footer child. Dragging the content down past
 * the trigger distance starts a refresh, dragging it up at its end starts a load-more (or scrolling
 * to the end, with auto load-more on). The header and footer are shown only while in use.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    protected boolean enableRefresh = true;
    protected boolean enableLoadMore = false;
    protected boolean manualLoadMore = false;
    protected boolean enableAutoLoadMore = true;
    protected boolean noMoreData = false;
    protected RefreshState state = RefreshState.None;
    protected OnRefreshListener refreshListener;
    protected OnLoadMoreListener loadMoreListener;

    protected View contentView;
    protected View headerView;
    protected View footerView;

    protected final int touchSlop;
    protected final int triggerDistance;
    protected float downY;
    /** 1 while dragging down, -1 while dragging up, 0 otherwise. */
    protected int dragDirection;

    protected final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (enableAutoLoadMore && contentView != null && contentView.canScrollVertically(-1)
                    && !contentView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /** Sorts the children into header, footer and content (the first other child). */
    protected void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && headerView == null) {
                headerView = child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.TOP;
                child.setVisibility(GONE);
            } else if (child instanceof RefreshFooter && footerView == null) {
                footerView = child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
                child.setVisibility(GONE);
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (headerView != null) {
            headerView.bringToFront();
        }
        if (footerView != null) {
            footerView.bringToFront();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (contentView == null) {
            // Children added in code rather than inflated.
            findChildren();
        }
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == RefreshState.None && contentView != null) {
                    if (dy > touchSlop && enableRefresh && !contentView.canScrollVertically(-1)) {
                        dragDirection = 1;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    if (dy < -touchSlop && enableLoadMore && !contentView.canScrollVertically(1)) {
                        dragDirection = -1;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    // The layout owns this gesture (no child took it): decide the direction here.
                    onInterceptTouchEvent(ev);
                }
                if (dragDirection > 0) {
                    showChild(headerView, true);
                    // The content simply follows half the finger distance; on release it jumps
                    // back to zero at once, where the library animates the rebound and holds the
                    // header open while refreshing.
                    contentView.setTranslationY(Math.max(0, dy) / 2);
                } else if (dragDirection < 0) {
                    showChild(footerView, true);
                    contentView.setTranslationY(Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (contentView != null) {
                    contentView.setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= triggerDistance;
                if (direction > 0 && released) {
                    startRefresh();
                } else if (direction < 0 && released) {
                    startLoadMore();
                }
                updateChildren();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    protected void startRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return;
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    protected void startLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) {
            return;
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    protected void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (headerView instanceof RefreshHeader) {
            ((RefreshHeader) headerView).onStateChanged(this, oldState, newState);
        }
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).onStateChanged(this, oldState, newState);
        }
        updateChildren();
    }

    protected void updateChildren() {
        showChild(headerView, state == RefreshState.Refreshing);
        showChild(footerView, state == RefreshState.Loading);
    }

    protected static void showChild(View child, boolean show) {
        if (child != null) {
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footerView instanceof RefreshFooter) {
            ((RefreshFooter) footerView).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Setting a load-more listener turns load-more on unless the caller chose it explicitly.
        enableLoadMore = enableLoadMore || !manualLoadMore;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        // A finished refresh means the list starts over, so load-more is possible again.
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }
}
