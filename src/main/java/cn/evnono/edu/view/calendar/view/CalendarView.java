/*
 * The constructor builds the header, the weekday row and 42 day cells once. After that only render
 * repaints them, from shared state: shownMonth, selectedDay, selectionType and monthData. Arrows
 * and flings call moveMonth, which drops monthData and reports onDateChanged so the caller can
 * load that month and hand it back through setCalendarOtherData. Taps go through onDayTapped to
 * onDateClicked. findChild maps a day number to its record by parsing numbers from the record's
 * month and day texts, and render uses it to pick each cell's colors.
 */
package cn.evnono.edu.view.calendar.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evnono.edu.bean.course.ClassRecodeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Month calendar of study records: a header with the month and arrows, the weekdays and a 6 x 7
 * grid of days. Days with a valid study record are marked green, other recorded days grey. Views
 * are built in code.
 */
public class CalendarView extends LinearLayout {

    /**
     * The only selectionType value under which render draws a selection.
     */
    public static final int SELECTION_SINGLE = 0;

    public interface CalendarItemListener {
        /** A day was tapped. */
        void onDateClicked(Calendar calendar);

        /** Study details of the selected day, or null when it has none. */
        void onChildClicked(ClassRecodeBean.Datas.DataChild child);

        /** The shown month changed; the calendar is on its first day. */
        void onDateChanged(Calendar calendar);
    }

    /**
     * Set to day 1 in the constructor; add(MONTH) keeps it there, so onDayTapped only has to set
     * the day.
     */
    public final Calendar shownMonth = Calendar.getInstance();
    /**
     * Null until the first tap. It may lie in another month than the one shown, and then no cell
     * highlights it.
     */
    public Calendar selectedDay;
    public int selectionType = SELECTION_SINGLE;
    public int calendarOrientation = HORIZONTAL;
    public CalendarItemListener listener;
    public final List<ClassRecodeBean.Datas.Data> monthData = new ArrayList<>();

    public final TextView titleView;
    /**
     * 42 cells in row order, Sunday column first; render maps cell i to day i - offset + 1.
     */
    public final List<TextView> dayCells = new ArrayList<>();
    public final GestureDetector gestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, dp(8), 0, dp(8));
        TextView prev = arrow("\u2039");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        TextView next = arrow("\u203A");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        header.addView(prev);
        header.addView(titleView, new LayoutParams(dp(140), LayoutParams.WRAP_CONTENT));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        String[] weekdays = {"日", "一", "二", "三", "四", "五", "六"};
        LinearLayout weekRow = new LinearLayout(context);
        for (String weekday : weekdays) {
            TextView label = new TextView(context);
            label.setText(weekday);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(0xFF999999);
            weekRow.addView(label, new LayoutParams(0, dp(28), 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // render puts the day number as the tag on cells inside the month and null
                        // on the blank ones.
                        Object day = v.getTag();
                        if (day instanceof Integer) {
                            onDayTapped((Integer) day);
                        }
                    }
                });
                LayoutParams lp = new LayoutParams(0, dp(36), 1f);
                lp.setMargins(dp(2), dp(2), dp(2), dp(2));
                week.addView(cell, lp);
                dayCells.add(cell);
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the down event of the fling was not delivered to the
                // detector.
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // A swipe along the configured orientation pages the months.
                if (calendarOrientation == HORIZONTAL && Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > dp(50)) {
                    moveMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                if (calendarOrientation == VERTICAL && Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > dp(50)) {
                    moveMonth(dy < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
        render();
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final TextView arrow(String text) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        arrow.setTextColor(0xFF666666);
        arrow.setPadding(dp(16), 0, dp(16), 0);
        return arrow;
    }

    public void setOnClickItemPostion(CalendarItemListener listener) {
        this.listener = listener;
    }

    /** LinearLayout.HORIZONTAL or VERTICAL: the swipe direction that pages the months. */
    public void setCalendarOrientation(int orientation) {
        this.calendarOrientation = orientation;
    }

    /** 0 marks the tapped day as selected; any other value shows no selection. */
    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        render();
    }

    /**
     * The month list of the record reply (null clears the marks). The selected day's details are
     * reported through onChildClicked once the data is in.
     */
    public void setCalendarOtherData(List<ClassRecodeBean.Datas.Data> data) {
        monthData.clear();
        if (data != null) {
            monthData.addAll(data);
        }
        render();
        // Sent only when the selected day lies in the shown month; the child is null when that day
        // has no record.
        if (listener != null && selectedDay != null && sameMonth(selectedDay, shownMonth)) {
            listener.onChildClicked(findChild(selectedDay.get(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Day cells are clickable and consume their touches, so onTouchEvent would not see
        // gestures that start on them. Feeding the detector here lets such a fling page the month,
        // while returning super's result leaves the touch with the cell.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public final void moveMonth(int delta) {
        shownMonth.add(Calendar.MONTH, delta);
        // The old records belong to the previous month; the caller has to supply new ones through
        // setCalendarOtherData.
        monthData.clear();
        render();
        if (listener != null) {
            // A clone, so the listener cannot move the calendar's own month.
            listener.onDateChanged((Calendar) shownMonth.clone());
        }
    }

    public final void onDayTapped(int day) {
        // Example: with March 2024 shown, tapping 15 selects 15 March 2024. The selection stays
        // across month changes.
        Calendar tapped = (Calendar) shownMonth.clone();
        tapped.set(Calendar.DAY_OF_MONTH, day);
        selectedDay = tapped;
        render();
        if (listener != null) {
            listener.onDateClicked((Calendar) tapped.clone());
        }
    }

    public static boolean sameMonth(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    /**
     * Numbers in a date text: "2024-03-05" gives 2024, 3, 5 and "5" gives 5.
     */
    public static List<Integer> numbers(String text) {
        // Never null. Text without digits gives an empty list, and a digit run beyond int range
        // makes parseInt throw NumberFormatException.
        List<Integer> result = new ArrayList<>();
        if (text == null) return result;
        Matcher m = Pattern.compile("\\d+").matcher(text);
        while (m.find()) {
            result.add(Integer.parseInt(m.group()));
        }
        return result;
    }

    /**
     * The record of a day of the shown month. A month entry matches when its text holds the
     * shown year and month, or when it is the only entry; the day is the last number of "day".
     */
    public final ClassRecodeBean.Datas.DataChild findChild(int dayOfMonth) {
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH) + 1;
        for (ClassRecodeBean.Datas.Data data : monthData) {
            List<Integer> parts = numbers(data.getMonth());
            // && binds tighter than ||. "2024-03" matches March 2024 because it holds both 3 and
            // 2024. "3月" holds a single number, so the month alone decides. A single entry matches
            // whatever it holds.
            boolean matches = monthData.size() == 1 || parts.contains(month) && (parts.size() < 2 || parts.contains(year));
            if (!matches || data.getDay_details() == null) continue;
            for (ClassRecodeBean.Datas.DataChild child : data.getDay_details()) {
                List<Integer> dayParts = numbers(child.getDay());
                // The last number decides, so "2024-03-05" and "5" both give day 5. The first
                // matching record wins.
                if (!dayParts.isEmpty() && dayParts.get(dayParts.size() - 1) == dayOfMonth) {
                    return child;
                }
            }
        }
        return null;
    }

    public final void render() {
        titleView.setText(shownMonth.get(Calendar.YEAR) + "年" + (shownMonth.get(Calendar.MONTH) + 1) + "月");
        Calendar first = (Calendar) shownMonth.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Number of blank cells before day 1: a month starting on Wednesday gives 3, so cells 0 to
        // 2 stay empty and cell 3 shows 1.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < dayCells.size(); i++) {
            TextView cell = dayCells.get(i);
            int day = i - offset + 1;
            // Cells outside the month lose their number, tag and background and stop taking taps.
            // At most 6 + 31 = 37 cells are needed, within the 42.
            if (day < 1 || day > daysInMonth) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setClickable(true);
            // The selection takes precedence over the record colors, and the today ring is drawn
            // only on an unselected cell.
            boolean selected = selectionType == SELECTION_SINGLE && selectedDay != null
                    && sameMonth(selectedDay, shownMonth) && selectedDay.get(Calendar.DAY_OF_MONTH) == day;
            boolean isToday = sameMonth(today, shownMonth) && today.get(Calendar.DAY_OF_MONTH) == day;
            // Scans monthData once for every day cell.
            ClassRecodeBean.Datas.DataChild child = findChild(day);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            int textColor = 0xFF333333;
            if (selected) {
                background.setColor(0xFF5195FB);
                textColor = 0xFFFFFFFF;
            } else if (child != null) {
                background.setColor(child.isIs_valid() ? 0xFFDFF3E2 : 0xFFEEEEEE);
                textColor = child.isIs_valid() ? 0xFF40B24D : 0xFF999999;
            } else {
                // A transparent fill keeps a drawable on the cell so that today's stroke can still
                // be drawn.
                background.setColor(0x00000000);
            }
            if (isToday && !selected) {
                background.setStroke(dp(1), 0xFF5195FB);
            }
            cell.setBackground(background);
            cell.setTextColor(textColor);
        }
    }
}
