/*
 * Both touch hooks return false, so the pager neither steals touches from its pages nor consumes
 * drags. Pages change only through setCurrentItem, which jumps without animation.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only from code (tabs), never by swiping.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Jumps without the smooth-scroll animation, as a tab switch.
     */
    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument overload is redirected; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
