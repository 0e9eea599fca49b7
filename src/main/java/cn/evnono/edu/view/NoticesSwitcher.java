/*
 * start shows the first title and schedules the runnable next on a main-thread Handler. Each run
 * advances index cyclically, sets the next title with the switcher's animations and reschedules
 * itself. stop removes any pending run and is called by start and on detach, so at most one cycle
 * is queued and none outlives the window. The click handler reads the same index to report the
 * notice on show.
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

import cn.evnono.edu.bean.home.IndexNoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotates the home-page notice titles one line at a time; a tap reports the notice on show.
 */
public class NoticesSwitcher extends TextSwitcher {

    public final List<IndexNoticeBean.DataBean> dataList = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Position in dataList of the title on show; start resets it to 0.
     */
    public int index;
    public long interval;
    public NoticeClickListener clickListener;

    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 notice the run ends without rescheduling, so a single title stays still.
            // With 3 notices index goes 0, 1, 2, 0.
            if (dataList.size() > 1) {
                index = (index + 1) % dataList.size();
                setText(dataList.get(index).getTitle());
                handler.postDelayed(this, interval);
            }
        }
    };

    public interface NoticeClickListener {
        void onNoticeClick(int position);
    }

    public NoticesSwitcher(Context context) {
        this(context, null);
    }

    public NoticesSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory makes the two TextViews the switcher alternates between.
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
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because setDataList can shrink the list after start without resetting
                // index.
                if (clickListener != null && index < dataList.size()) {
                    clickListener.onNoticeClick(index);
                }
            }
        });
    }

    public NoticesSwitcher setInAnimationRes(int animRes) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), animRes));
        return this;
    }

    public NoticesSwitcher setOutAnimationRes(int animRes) {
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), animRes));
        return this;
    }

    /**
     * Does not restart the rotation; call start afterwards. A pending run reads the new list from
     * its next tick.
     */
    public NoticesSwitcher setDataList(List<IndexNoticeBean.DataBean> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        return this;
    }

    public void setClick(NoticeClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Shows the first notice at once and then the next one every intervalMs.
     */
    public void start(long intervalMs) {
        // Stopping first keeps a repeated start from queuing a second runnable, which would
        // advance the titles twice as often.
        stop();
        interval = intervalMs;
        index = 0;
        if (dataList.isEmpty()) {
            // No animation and no rotation on an empty list; the switcher is left blank.
            setCurrentText("");
            return;
        }
        setCurrentText(dataList.get(0).getTitle());
        // The first change comes one full interval after the first title appears.
        handler.postDelayed(next, interval);
    }

    public void stop() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so the Handler stops setting text on a view that is off the
        // window.
        stop();
        super.onDetachedFromWindow();
    }
}
