// Stand-in for the SmartRefreshLayout library (not served): the classic text footer ("loading...", "no more data").
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Footer that shows one line of text for the current load-more state. The texts are shared by all footers. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected final TextView titleText;
    protected boolean noMoreData;
    protected RefreshState state = RefreshState.None;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        setPadding(0, pad, 0, pad);
        // Only a text line is built; the library's classic footer also shows an arrow and a
        // progress image beside the text.
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(0xFF666666);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateText();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        state = newState;
        updateText();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateText();
        return true;
    }

    protected void updateText() {
        // The static texts are read each time, so a text set after inflation still shows.
        if (noMoreData) {
            titleText.setText(REFRESH_FOOTER_NOTHING);
        } else if (state == RefreshState.Loading) {
            titleText.setText(REFRESH_FOOTER_LOADING);
        } else {
            titleText.setText(REFRESH_FOOTER_PULLING);
        }
    }
}
