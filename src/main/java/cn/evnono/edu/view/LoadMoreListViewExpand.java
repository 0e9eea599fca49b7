/*
 * An ExpandableListView that, once setLoadMoreListener is called, adds a footer with a loading
 * animation and watches scrolling to spot when the last item comes into view. The nested scroll
 * listener inflates and adds the footer in its constructor and keeps the latest scroll state, so a
 * trigger only happens while the user is scrolling. When it triggers, it shows and starts the
 * animation, clears canLoad so later scroll events do not trigger again, and calls notifyLoadMore.
 */
package cn.evnono.edu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evnono.edu.R;

public class LoadMoreListViewExpand extends ExpandableListView {
	public interface OnLoadMoreListener {
	}

	public boolean loadEnabled = true;
	public boolean footerEnabled = true;

	public LoadMoreScrollListener scrollListener;

	public static class LoadMoreScrollListener implements OnScrollListener {

		public ImageView loadingImage;
		public TextView loadingText;
		public View footerView;
		public AnimationDrawable loadingAnimation;

		public int scrollState;

		public int loadState = 2;

		public LoadMoreListViewExpand listView;

		/**
		 * Set to false when a load is triggered; while it stays false, onScroll never triggers
		 * again.
		 */
		public boolean canLoad = true; // 是否允许加载更多（是否正处于加载更多的过程中）

		@SuppressLint("InflateParams")
		public LoadMoreScrollListener(LoadMoreListViewExpand listView) {

			this.listView = listView;

			LayoutInflater inflater = (LayoutInflater) listView.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footerView = inflater.inflate(R.layout.loadmore_footer, null,
					false);

			loadingImage = (ImageView) footerView
					.findViewById(R.id.loadding_view);
			loadingText = footerView.findViewById(R.id.loading_text);

			// The cast requires the footer image's drawable to be an AnimationDrawable, or a
			// ClassCastException is thrown.
			loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

			// The footer is added as each listener is built, so every call to setLoadMoreListener
			// adds a new footer.
			listView.addFooterView(footerView);
		}

		public final void notifyLoadMore() {
			LoadMoreListViewExpand.getLoadMoreListener(listView);
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Kept so that onScroll can ignore callbacks that arrive while the list is idle.
			this.scrollState = scrollState;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {

			// When every item, the footer included, fits on screen there is nothing more to
			// reveal, so the animation is hidden and stopped.
			if (visibleItemCount == totalItemCount) {

				loadingImage.setVisibility(View.GONE);
				if (loadingAnimation.isRunning()) {
					loadingAnimation.stop();
				}

				return;
			}

			// For example, first 10 plus 5 visible against a total of 15 gives 15 >= 15, so the
			// end is reached.
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

			if (!canLoad || !loadMore || scrollState == SCROLL_STATE_IDLE) {
				return;
			}

			loadingImage.setVisibility(View.VISIBLE);
			if (!loadingAnimation.isRunning()) {
				loadingAnimation.start();
			}

			// Cleared before notifyLoadMore so that further onScroll calls during the same scroll
			// do not trigger again.
			canLoad = false;
			notifyLoadMore();
		}
	}

	public LoadMoreListViewExpand(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListViewExpand(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreListViewExpand(Context context, AttributeSet attrs,
								  int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public final void init(Context context) {

	}

	public void setLoadMoreListener(OnLoadMoreListener listener) {
		// Each call builds a new scroll listener and footer and installs it through
		// setOnScrollListener.
		this.scrollListener = new LoadMoreScrollListener(this);

		setOnScrollListener(scrollListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		super.setOnScrollListener(l);
	}

	public static OnLoadMoreListener getLoadMoreListener(
			LoadMoreListViewExpand lv) {

		return null;
	}

}
