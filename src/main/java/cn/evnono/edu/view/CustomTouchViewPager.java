/*
 * Claims each touch gesture for the pager at touch-down by forbidding the parent to intercept, and
 * records where the finger went down. It hands the gesture back once the finger has moved farther
 * vertically than horizontally and beyond the touch slop. Up or cancel always releases the claim.
 * Every event still goes through the normal ViewPager dispatch afterwards.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for use inside a vertical scroll view: a mostly horizontal drag keeps the touch for
 * the pager, a mostly vertical one is left to the scrolling parent.
 */
public class CustomTouchViewPager extends ViewPager {

    /**
     * Written only on ACTION_DOWN and read on every move, so both distances are measured from
     * where the gesture started.
     */
    public float downX;
    public float downY;
    public final int touchSlop;

    public CustomTouchViewPager(Context context) {
        this(context, null);
    }

    public CustomTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The claim has to be made at down, before the parent can take the first move
                // event for its own scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a slop of 16: dx 5 and dy 20 hands the gesture back. Nothing
                // reclaims it until the next down.
                if (dy > touchSlop && dy > dx) {
                    // Vertical: let the parent scroll.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
