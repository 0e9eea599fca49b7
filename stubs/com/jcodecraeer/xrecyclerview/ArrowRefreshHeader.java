// Stand-in for the XRecyclerView library (not served): the default pull-to-refresh header view.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A status line plus an optional "last refreshed" time line. */
public class ArrowRefreshHeader extends LinearLayout {

    private final TextView statusText;
    private final TextView timeText;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        statusText = new TextView(context);
        statusText.setText("下拉刷新");
        timeText = new TextView(context);
        addView(statusText);
        addView(timeText);
    }

    public void setRefreshTimeVisible(boolean show) {
        timeText.setVisibility(show ? VISIBLE : GONE);
    }

    void setRefreshing(boolean refreshing) {
        statusText.setText(refreshing ? "正在刷新..." : "下拉刷新");
        if (!refreshing) {
            timeText.setText("上次更新 " + DateFormat.format("HH:mm", System.currentTimeMillis()));
        }
    }
}
