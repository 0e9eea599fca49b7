/*
 * Shows one exam countdown line at a time and cycles through the list on a timer. setDataList
 * copies the entries and start shows the first one, then posts the next runnable on the
 * main-thread handler. That runnable advances the index, shows the next line and posts itself
 * again. stop, which start calls first and which detaching also calls, removes the pending
 * runnable, so only one cycle ever runs.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.evnono.edu.bean.exercises.ProjectCountDownBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotates the exam countdowns of the current project ("注会考试 还有 30 天"), one line at a time.
 */
public class CountDownSwitcher extends TextSwitcher {

    public final List<ProjectCountDownBean.DataBean> dataList = new ArrayList<>();
    /**
     * Bound to the main looper, so next always runs on the UI thread and may touch the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int index;
    public long interval;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (dataList.size() > 1) {
                // The index wraps around: with three entries it goes 0, 1, 2, 0. setText plays the
                // in and out animations, unlike setCurrentText.
                index = (index + 1) % dataList.size();
                setText(format(dataList.get(index)));
                // A runnable that reposts itself keeps the cycle going until stop removes it. With
                // one entry or none it simply does not repost.
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountDownSwitcher(Context context) {
        this(context, null);
    }

    public CountDownSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A TextSwitcher needs two child views, and this factory builds both with the same
        // single-line style, ending long lines with an ellipsis.
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(0xFF333333);
                return textView;
            }
        });
    }

    public CountDownSwitcher setInAnimationRes(int animRes) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), animRes));
        return this;
    }

    public CountDownSwitcher setOutAnimationRes(int animRes) {
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), animRes));
        return this;
    }

    /**
     * Copies the list, so later changes to the caller's list are not shown.
     */
    public CountDownSwitcher setDataList(List<ProjectCountDownBean.DataBean> list) {
        // Does not restart the rotation by itself; call start again to show the new entries.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        return this;
    }

    /**
     * Shows the first entry at once and then the next one every intervalMs; a single entry stays.
     */
    public void start(long intervalMs) {
        // Removing the pending runnable first keeps a repeated start from running two cycles at
        // double speed.
        stop();
        interval = intervalMs;
        index = 0;
        if (dataList.isEmpty()) {
            // An empty list clears the text and posts nothing.
            setCurrentText("");
            return;
        }
        setCurrentText(format(dataList.get(0)));
        handler.postDelayed(next, interval);
    }

    public void stop() {
        handler.removeCallbacks(next);
    }

    public final String format(ProjectCountDownBean.DataBean item) {
        // An empty or null type name falls back to "考试". The remaining days are joined in as they
        // are.
        String name = TextUtils.isEmpty(item.getType_name()) ? "考试" : item.getType_name();
        return "距" + name + "还有 " + item.getRemain_day() + " 天";
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so the handler does not keep posting to a view that is no longer on
        // screen.
        stop();
        super.onDetachedFromWindow();
    }
}
