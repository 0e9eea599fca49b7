/*
 * A vertical picker built on a ScrollView. A list of strings is padded with offset blank rows at
 * each end and shown as centred TextViews, with the window sized to offset*2+1 rows. While
 * scrolling, updateItemColors enlarges and recolours the row nearest the centre. When a touch is
 * released, scheduleScrollCheck starts scrollerTask, which polls scrollY until it stops changing,
 * snaps to the nearest whole row and reports the padded index and its text to OnWheelViewListener.
 * Set offset before the items, and the items before the listener, because each step reads state
 * the previous one fills in.
 */
package cn.evnono.edu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.evnono.edu.R;
import cn.evnono.edu.base.GetConfigReq;
import cn.evnono.edu.bean.course.CourseProlistBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class WheelView extends ScrollView {

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public Context context;
	public LinearLayout container;
	/**
	 * Also fixes the window at offset*2+1 rows. With 1, three rows show and the first real item
	 * sits in the middle at scrollY 0.
	 */
	public int offset = 1; // 偏移量（需要在最前面和最后面补全）
	public int visibleCount; // 显示数量
	/**
	 * Indexes the padded items list, so with offset 1 the first real item is 1.
	 */
	public int selectedIndex = 1;
	public Paint paint;
	public int scrollDirection = -1;
	public int scrollDelay = 50;//加快滚动返回其中间位置
	/**
	 * Pixel height of one row, measured from the first item ever created and then kept;
	 * scrollerTask does nothing while it is zero.
	 */
	public int itemHeight = 0;
	public int width;
	public OnWheelViewListener listener;
	public List<String> items;
	public int lastScrollY;

	public final void init(Context context) {
		this.context = context;
		this.setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		this.addView(container);
		// Polls every scrollDelay ms until two reads of scrollY match, then snaps to the nearest
		// row and reports it. Does nothing while itemHeight is still zero.
		scrollerTask = new Runnable() {
			public void run() {
				if (itemHeight == 0) {
					return;
				}
				int y = WheelView.this.getScrollY();
				if (lastScrollY - y == 0) {
					// Example with itemHeight 40 and offset 1: y 130 gives mod 10 and position 3,
					// so it scrolls back to 120 and selects 4. y 150 gives mod 30, which is past
					// half of 40, so it scrolls on to 160 and selects 5.
					int mod = y % itemHeight;
					int position = y / itemHeight;
					if (mod == 0) {
						selectedIndex = position + offset;
						WheelView.callListener(WheelView.this);
					} else {
						if (mod > (itemHeight / 2)) {
							WheelView.this.post(new Runnable() {
								@Override
								public void run() {
									WheelView.this.smoothScrollTo(0, lastScrollY - mod + itemHeight);
									selectedIndex = position + offset + 1;
									WheelView.callListener(WheelView.this);
								}
							});
						} else {
							WheelView.this.post(new Runnable() {
								@Override
								public void run() {
									WheelView.this.smoothScrollTo(0, lastScrollY - mod);
									selectedIndex = position + offset;
									WheelView.callListener(WheelView.this);
								}
							});
						}
					}
				} else {
					// Still moving: it takes a new baseline and reposts itself, repeating until
					// two samples agree.
					lastScrollY = WheelView.this.getScrollY();
					//每隔多少毫秒执行(调用这个方法)
					WheelView.this.postDelayed(scrollerTask, scrollDelay);
				}
			}
		};

		if (null != listener) {
			listener.onItemSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	/**
	 * visibleCount must be set before createItemView, which uses it to size the window when it
	 * makes the first item. updateItemColors divides by itemHeight, so it relies on a row having
	 * been measured first.
	 */
	public final void rebuildItems() {
		visibleCount = offset * 2 + 1;
		container.removeAllViews();
		for (String item : items) {
			container.addView(createItemView(item));
		}
		updateItemColors(0);
	}

	@Override
	public void fling(int velocityY) {
		// Flings start at a third of the requested speed, e.g. 3000 becomes 1000.
		super.fling(velocityY / 3);
	}

	public Runnable scrollerTask;

	public final TextView createItemView(String item) {
		TextView itemView = new TextView(context);
		FrameLayout.LayoutParams layoutParams =
			new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		itemView.setLayoutParams(layoutParams);
		itemView.setSingleLine(true);
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		itemView.setText(item);
		itemView.setGravity(Gravity.CENTER);
		int padding = dpToPx(10);
		itemView.setPadding(padding, padding, padding, padding);
		// Only the first row ever created is measured. The container and this view are then fixed
		// at itemHeight*visibleCount, e.g. 40 px rows with offset 1 give 120 px. The cast requires
		// this view's existing layout params to be LinearLayout.LayoutParams; their width is kept.
		if (0 == itemHeight) {
			itemHeight = measureHeight(itemView);
			container.setLayoutParams(
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, itemHeight * visibleCount, Gravity.CENTER_HORIZONTAL));
			container.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleCount));
		}
		return itemView;
	}

	/**
	 * Rounds half up, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
	 */
	public final int dpToPx(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public final int measureHeight(View itemView) {
		itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
			MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
		return itemView.getMeasuredHeight();
	}

	public final void notifySelection() {
		if (null != listener) {
			listener.onItemSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	public static void callListener(WheelView wheelView) {
		wheelView.notifySelection();
	}

	private List<String> getItems() {
		return items;
	}

	public int getOffset() {
		return offset;
	}

	public OnWheelViewListener getOnWheelViewListener() {
		return listener;
	}

	public int getSeletedIndex() {
		return selectedIndex;
	}

	public String getSeletedItem() {
		return items.get(selectedIndex);
	}

	/**
	 * Rounds scrollY to the nearest row, with exactly half going down, and adds offset to get the
	 * centred child. With itemHeight 40, scrollY 150 and offset 1: 150/40 = 3, remainder 30 > 20,
	 * so child 5 is highlighted, the same row scrollerTask snaps to.
	 */
	public final void updateItemColors(int scrollY) {
		int index = (scrollY / itemHeight) + offset;
		int remdIndex = scrollY % itemHeight;
		int oldIndex = (scrollY / itemHeight);
		if (remdIndex == 0) {
			index = oldIndex + offset;
		} else {
			if (remdIndex > itemHeight / 2) {
				index = oldIndex + offset + 1;
			}
		}

		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView itemView = (TextView) container.getChildAt(i);
			if (null == itemView) {
				return;
			}
			if (index == i) {
				itemView.setTextColor(context.getResources().getColor(R.color.color_00c485));
				itemView.setTextAppearance(getContext(), R.style.TextAppearance_Medium);
				// The size is set after setTextAppearance so it is the one that stays; it is in
				// sp, TextView's default unit.
				itemView.setTextSize(30);
			} else {
				itemView.setTextColor(context.getResources().getColor(R.color.color_99a4b0));
				itemView.setTextAppearance(getContext(), R.style.TextAppearance_Medium);
				itemView.setTextSize(15);
			}
		}

	}

	/**
	 * set up items；
	 * 
	 * @param list
	 */
	public void setItems(List<GetConfigReq.DatasBean> list) {
		List<String> value = new ArrayList<String>();
		for (int position = 0; position < list.size(); position++) {
			value.add(list.get(position).getCategoryName());
		}
		if (null == items) {
			items = new ArrayList<String>();
		}
		items.clear();
		items.addAll(value);

		// 前面和后面补全
		for (int i = 0; i < offset; i++) {
			items.add(0, "");
			items.add("");
		}

		rebuildItems();
	}

	public void setItemsProject(List<CourseProlistBean.DataBean> list) {
		List<String> value = new ArrayList<String>();
		for (int position = 0; position < list.size(); position++) {
			value.add(list.get(position).getName());
		}
		if (null == items) {
			items = new ArrayList<String>();
		}
		items.clear();
		items.addAll(value);

		// 前面和后面补全
		for (int i = 0; i < offset; i++) {
			items.add(0, "");
			items.add("");
		}

		rebuildItems();
	}

	public void scheduleScrollCheck() {
		lastScrollY = WheelView.this.getScrollY();
		WheelView.this.postDelayed(scrollerTask, scrollDelay);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateItemColors(t);
		if (t > oldt) {
			scrollDirection = 1;
		} else {
			scrollDirection = 0;
		}

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		width = w;
		setBackgroundDrawable(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// Only a finger release starts the settle check. super still runs afterwards, so a fling
		// started here keeps going, and the polling waits for it to end.
		case MotionEvent.ACTION_UP:
			scheduleScrollCheck();
			break;
		}

		return super.onTouchEvent(ev);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void setBackgroundDrawable(Drawable background) {
		
		if (width == 0) {
			width = container.getWidth();
		}
		
		if (paint == null) {
			paint = new Paint();
			paint.setColor(getResources().getColor(R.color.picker_line_light_blue));
			paint.setStrokeWidth(dpToPx(1));
		}

		background = new Drawable() {
			@Override
			public void draw(Canvas canvas) {
			}

			@Override
			public void setAlpha(int alpha) {
			}

			@Override
			public void setColorFilter(ColorFilter cf) {
			}

			@Override
			public int getOpacity() {
				return 0;
			}
		};
		
		super.setBackgroundDrawable(background);

	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Reports the current selection at once, so items must already be set.
	 */
	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.listener = onWheelViewListener;
		if (null != listener) {
			listener.onItemSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	/**
	 * position counts real items, so offset is added to get the padded index. For example,
	 * position 2 with 40 px rows scrolls to 80 and selects 3. The listener is not called here.
	 */
	public void setSeletion(final int position) {
		selectedIndex = offset + position;
		this.post(new Runnable() {
			@Override
			public void run() {
				WheelView.this.smoothScrollTo(0, position * itemHeight);
			}
		});

	}

	/**
	 * 
	 * 选择改变监听器；
	 * 
	 *
	 */
	public static class OnWheelViewListener {

		public void onItemSelected(int id, String item) {
			throw null;
		}
	}

}
