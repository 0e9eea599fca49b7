/*
 * Overrides both ViewPager touch entry points to catch IllegalArgumentException, log its stack
 * trace and report the event as unhandled.
 */
package cn.evnono.edu.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable photos: a pinch on a zoomed photo can make ViewPager's touch handling
 * throw "pointerIndex out of range"; such events are dropped instead of crashing.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False leaves the gesture with the child view instead of taking it over for paging.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Only IllegalArgumentException is caught; other exceptions still propagate.
            return false;
        }
    }
}
