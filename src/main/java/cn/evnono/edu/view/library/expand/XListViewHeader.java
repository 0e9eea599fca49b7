/*
 * Pull-to-refresh header built entirely in code. An outer container, whose height is the pull
 * distance, holds a 60dp content block with a hint, a last-update row and a spinner. Callers drive
 * it through two independent methods. setVisiableHeight resizes the container, and setState swaps
 * the hint text and the spinner's visibility. Because the two are independent, a height change
 * never changes the state.
 */
package cn.evnono.edu.view.library.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evnono.edu.R;

/**
 * Pull-down header of XExpandableListView. Its visible height is the pull distance; the content
 * (hint, spinner, last refresh time) sits at the bottom of it. Views are built in code with the
 * ids the list looks up.
 */
public class XListViewHeader extends LinearLayout {

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    public LinearLayout container;
    public RelativeLayout content;
    public TextView hintText;
    public ProgressBar progressBar;
    /**
     * Starts as STATE_NORMAL, which matches the hint set in initView, so a first
     * setState(STATE_NORMAL) does nothing.
     */
    public int state = STATE_NORMAL;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Converts dp to pixels for this display; the cast drops any fraction, e.g. 24dp at density
     * 1.5 gives 36.
     */
    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        // The container starts at height 0, so the header is hidden until pulled.
        container = new LinearLayout(context);
        // Bottom gravity keeps the content against the container's lower edge as the container
        // grows.
        container.setGravity(Gravity.BOTTOM);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        content = new RelativeLayout(context);
        content.setId(R.id.xlistview_header_content);
        // The content keeps a fixed 60dp height whatever the container's height is.
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, dp(60)));

        LinearLayout textGroup = new LinearLayout(context);
        textGroup.setOrientation(VERTICAL);
        textGroup.setGravity(Gravity.CENTER);
        // A generated id is required because the spinner is placed LEFT_OF this group, and that
        // rule needs a real view id.
        textGroup.setId(View.generateViewId());
        RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        groupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(textGroup, groupParams);

        hintText = new TextView(context);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setTextColor(0xFF999999);
        hintText.setText("下拉刷新");
        textGroup.addView(hintText);

        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setOrientation(HORIZONTAL);
        textGroup.addView(timeRow);

        TextView timeLabel = new TextView(context);
        timeLabel.setId(R.id.xlistview_header_time_label);
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        timeLabel.setTextColor(0xFF999999);
        timeLabel.setText("上次更新时间：");
        timeRow.addView(timeLabel);

        TextView time = new TextView(context);
        // The time text starts empty; this id and the label's id let other code find these views.
        time.setId(R.id.xlistview_header_time);
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        time.setTextColor(0xFF999999);
        time.setText("");
        timeRow.addView(time);

        progressBar = new ProgressBar(context);
        // Stays hidden until setState(STATE_REFRESHING).
        progressBar.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(dp(24), dp(24));
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressParams.addRule(RelativeLayout.LEFT_OF, textGroup.getId());
        progressParams.rightMargin = dp(12);
        content.addView(progressBar, progressParams);
    }

    /**
     * 0 pulling, 1 released would refresh, 2 refreshing; any other value counts as 0.
     */
    public void setState(int state) {
        // Repeating the current state returns early and leaves the views untouched.
        if (state == this.state) return;
        if (state == STATE_REFRESHING) {
            progressBar.setVisibility(VISIBLE);
            hintText.setText("正在刷新...");
        } else if (state == STATE_READY) {
            progressBar.setVisibility(INVISIBLE);
            hintText.setText("松开刷新数据");
        } else {
            progressBar.setVisibility(INVISIBLE);
            hintText.setText("下拉刷新");
        }
        // The raw value is stored even when it is not one of the three constants, e.g. setState(5)
        // shows the normal hint and state becomes 5.
        this.state = state;
    }

    /**
     * Negative heights are treated as 0.
     */
    public void setVisiableHeight(int height) {
        if (height < 0) height = 0;
        // The cast holds because initView added the container with LinearLayout params.
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        // Setting the params again is what applies the new height on the next layout.
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the last height set, not a measured one; it is 0 before any pull.
        return container.getLayoutParams().height;
    }
}
