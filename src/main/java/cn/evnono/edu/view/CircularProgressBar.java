/*
 * Gives CircleProgressBar a thinner green look with no centre text, by changing the inherited
 * public paint, flag and colours after the base constructor has set its defaults.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The study-plan ring on the course page: a CircleProgressBar with a thinner green ring and no
 * number in the middle (the card shows the numbers next to it).
 */
public class CircularProgressBar extends CircleProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStrokeWidth(dp(4));
        showText = false;
        // This must run after the super constructor, because the super constructor sets the
        // default colours and this call overrides them and redraws.
        setColors(0xFFE6F4E8, 0xFF40B24D);
    }
}
