/*
 * Extends ExpandableListView with pull-down refresh and pull-up load-more, using an
 * XListViewHeader row and an XListViewFooter row. onTouchEvent turns finger movement into the
 * header's visible height or the footer's bottom margin. On release it may start a refresh or load
 * and call OnXListViewListener, then animates the row back through the Scroller, whose frames
 * computeScroll applies. The refreshing and loadingMore flags stay set until the host calls
 * stopRefresh or stopLoadMore. The view takes its own scroll events and forwards them to the
 * listener stored by setOnScrollListener.
 */
package cn.evnono.edu.view.library.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.evnono.edu.R;

public class XExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener
{

	/**
	 * Values of scrollTarget telling computeScroll whether the running Scroller animates the
	 * header height or the footer margin.
	 */
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;

	private final static int SCROLL_DURATION = 400; // scroll back duration
	/**
	 * Finger movement is divided by this, so a 90px drag changes the header or footer by 50px.
	 */
	private final static float OFFSET_RADIO = 1.8f;
	/**
	 * The footer's bottom margin must go above this many pixels for the footer to show READY and
	 * for a release to start a load.
	 */
	private final static float PULL_LOAD_MORE_DELTA = 50; // when pulled up more than 50px
	// at bottom, trigger
	// load more.

	public float lastTouchY = -1; // save event y
	public Scroller scroller; // used for scroll back
	public OnScrollListener scrollListener; // user's scroll listener

	public static RelativeLayout getHeaderContent(XExpandableListView view)
	{
		return view.headerContent;
	}

	public static int setHeaderContentHeight(XExpandableListView view, int height)
	{
		view.headerContentHeight = height;
		return height;
	}

	public static void performLoadMore(XExpandableListView view)
	{
		view.startLoadMore();
	}

	// -- header view
	public XListViewHeader headerView;
	// header view content, use it to calculate the Header's height. And hide it
	// when disable pull refresh.
	public RelativeLayout headerContent;
	public TextView refreshTimeLabel;
	public TextView refreshTimeView;
	/**
	 * Measured on first layout and 0 until then; while it is 0, any visible header height counts
	 * as past the refresh threshold.
	 */
	public int headerContentHeight;
	public boolean pullRefreshEnabled = true;
	public boolean refreshing = false;

	// -- footer view
	public XListViewFooter footerView;
	public boolean pullLoadEnabled;
	public boolean loadingMore;
	/**
	 * Guards against adding the footer twice: initView adds it once and setAdapter adds it only
	 * when the flag is unset.
	 */
	public boolean footerAdded = false;

	/**
	 * Cached from onScroll and compared with getLastVisiblePosition to tell when the last row is
	 * visible.
	 */
	public int totalItemCount;

	// which view the scroller is scrolling back
	public int scrollTarget;


	public XExpandableListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		initView(context);
	}

	public XExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public XExpandableListView(Context context)
	{
		super(context);
		initView(context);
	}

	@Override
	public void computeScroll()
	{
		// While the Scroller is running, each frame applies its current Y to the target row, and
		// postInvalidate asks for the next frame until the animation ends.
		if (scroller.computeScrollOffset())
		{
			if (scrollTarget == SCROLLBACK_HEADER)
			{
				headerView.setVisiableHeight(scroller.getCurrY());
			} else
			{
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyHeaderScroll();
		}
		super.computeScroll();
	}

	public final void initView(Context context)
	{
		// init scroller
		scroller = new Scroller(context, new DecelerateInterpolator());

		// Registers with super because the overridden setOnScrollListener only stores the caller's
		// listener; this view needs the events itself to track totalItemCount.
		super.setOnScrollListener(this);

		// init header view
		headerView = new XListViewHeader(context);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		refreshTimeView = headerView.findViewById(R.id.xlistview_header_time);
		refreshTimeLabel = headerView.findViewById(R.id.xlistview_header_time_label);
		if (refreshTimeView.getText().equals("") || refreshTimeView.getText().equals(null))
		{
			refreshTimeLabel.setVisibility(GONE);
			refreshTimeView.setVisibility(GONE);
		}

		addHeaderView(headerView);

		// init footer view
		footerView = new XListViewFooter(context);
		addFooterView(footerView);
		footerAdded = true;

		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{
					@Override
					public void onGlobalLayout()
					{
						// Read once after the first layout; the listener then removes itself so
						// the value is not re-measured.
						headerContentHeight = headerContent.getHeight();
						getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
	}

	public final void notifyHeaderScroll()
	{
		// Header notices go only to a scroll listener that also implements OnHeaderScrollListener;
		// they fire while dragging and on every scroll-back frame.
		if (scrollListener instanceof XExpandableListView.OnHeaderScrollListener)
		{
			((OnHeaderScrollListener) scrollListener).onHeaderScroll(XExpandableListView.this);
		}
	}

	/**
	 * Adds delta to the header's visible height. If refresh is enabled and not running, it sets
	 * header state 1 when the height exceeds headerContentHeight and 0 otherwise. setSelection(0)
	 * keeps the list pinned to the top while the header grows.
	 */
	public final void updateHeaderHeight(float delta)
	{
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());

		if (pullRefreshEnabled && !refreshing)
		{
			if (headerView.getVisiableHeight() > headerContentHeight)
			{
				headerView.setState(1);
			} else
			{
				headerView.setState(0);
			}
		}
		
		// scroll to top each time
		setSelection(0);
	}

	/**
	 * reset header view's height.
	 */
	public final void resetHeaderHeight()
	{
		// Example with headerContentHeight 100: not refreshing at height 160 animates to 0;
		// refreshing at 160 animates down to 100; refreshing at 80 leaves the header as it is.
		int height = headerView.getVisiableHeight();

		if (height == 0)
		{ // not visible.
			return;
		}

		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerContentHeight)
		{
			return;
		}

		int finalHeight = 0; // default: scroll back to dismiss header.

		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > headerContentHeight)
		{
			finalHeight = headerContentHeight;
		}

		scrollTarget = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// trigger computeScroll
		invalidate();
	}

	public final void updateFooterHeight(float delta)
	{
		// setBottomMargin ignores negative values, so dragging below zero leaves the margin
		// unchanged. Example: margin 40 plus a delta of 20 gives 60, above 50, so the footer shows
		// READY.
		int height = footerView.getBottomMargin() + (int) delta;

		if (pullLoadEnabled && !loadingMore)
		{
			if (height > PULL_LOAD_MORE_DELTA)
			{ // height enough to invoke load more.
				footerView.setState(XListViewFooter.STATE_READY);
			} else
			{
				footerView.setState(XListViewFooter.STATE_NORMAL);
			}
		}

		footerView.setBottomMargin(height);
	}

	public final void resetFooterHeight()
	{
		int bottomMargin = footerView.getBottomMargin();
		// The margin animates back to 0 only when the footer was pulled; the load state itself is
		// left as it is.
		if (bottomMargin > 0)
		{
			scrollTarget = SCROLLBACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	public final void startLoadMore()
	{
		// The flag is set before the callback so that a release during the load does not start a
		// second one.
		loadingMore = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listener != null)
		{
			listener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollListener != null)
		{
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount)
	{
		this.totalItemCount = totalItemCount;
		if (scrollListener != null)
		{
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (lastTouchY == -1)
		{
			lastTouchY = ev.getRawY();
		}
		// ACTION_DOWN only records the position; MOVE resizes the header or footer; every other
		// action, including UP and CANCEL, counts as a release.
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN :
				lastTouchY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE :
				final float deltaY = ev.getRawY() - lastTouchY;
				lastTouchY = ev.getRawY();
				// The header branch wins when the first row is visible; otherwise the footer
				// branch runs when the last row is visible. The footer delta is negated because an
				// upward drag gives a negative deltaY.
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisiableHeight() > 0 || deltaY > 0))
				{
					// the first item is showing, header has shown or pull down.
					updateHeaderHeight(deltaY / OFFSET_RADIO);
					notifyHeaderScroll();
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0))
				{
					// last item, already pulled up or want to pull up.
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
				break;
			default :
				// touch released: reset and settle header or footer
				lastTouchY = -1;

				// A release with the header past its content height starts a refresh, and
				// resetHeaderHeight then settles the header at its full content height.
				if (getFirstVisiblePosition() == 0)
				{
					if (pullRefreshEnabled
							&& headerView.getVisiableHeight() > headerContentHeight)
					{
						refreshing = true;
						headerView.setState(2);
						if (listener != null)
						{
							listener.onRefresh();
						}
					}

					resetHeaderHeight();
				} else if (getLastVisiblePosition() == totalItemCount - 1)
				{
					if (pullLoadEnabled && !loadingMore
							&& footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA)
					{
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}

		// Always passes the event on, so normal list scrolling and group clicks still work
		// alongside the pull handling.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (!footerAdded)
		{
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l)
	{
		scrollListener = l;
	}


	/**
	 * enable or disable pull refresh feature.
	 */
	public void setPullRefreshEnable(boolean enable)
	{
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled)
		{ // disable, hide the content
			// INVISIBLE hides the header content but keeps its space, and with refresh disabled a
			// release never starts a refresh.
			headerContent.setVisibility(INVISIBLE);
		} else
		{
			headerContent.setVisibility(VISIBLE);
		}
	}

	/**
	 * enable or disable pull up load more feature.
	 */
	public void setPullLoadEnable(boolean enable)
	{
		pullLoadEnabled = enable;

		if (!pullLoadEnabled)
		{
			footerView.hide();
			footerView.setOnClickListener(null);
		} else
		{
			// Enabling also clears loadingMore and resets the footer, so a load still pending is
			// no longer tracked.
			loadingMore = false;
			footerView.show();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			// both "pull up" and "click" will invoke load more.
			footerView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					startLoadMore();
				}
			});
		}
	}

	/**
	 * set last refresh time
	 */
	public void setRefreshTime(String time)
	{
		refreshTimeView.setText(time);
		refreshTimeLabel.setVisibility(VISIBLE);
		refreshTimeView.setVisibility(VISIBLE);

	}

	public void setXListViewListener(OnXListViewListener listener)
	{
		this.listener = listener;
	}

	public OnXListViewListener listener;

	public void stopRefresh()
	{
		// Clearing the flag first makes resetHeaderHeight animate the header back to 0 instead of
		// holding it at content height.
		if (refreshing)
		{
			refreshing = false;
			resetHeaderHeight();
		}
	}

	public void stopLoadMore()
	{
		if (loadingMore)
		{
			loadingMore = false;
			// Only the footer state is reset; its margin was already animated back when the finger
			// was released.
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public static interface OnHeaderScrollListener extends OnScrollListener
	{
		public void onHeaderScroll(View view);
	}

	public static interface OnXListViewListener
	{
		public void onRefresh();

		public void onLoadMore();
	}

	public View getFooterView()
	{
		return footerView;
	}
}
