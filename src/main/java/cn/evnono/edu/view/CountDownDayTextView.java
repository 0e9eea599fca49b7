/*
 * Adds no behaviour to AppCompatTextView. The three constructors only pass their arguments
 * through, so the view can be named in layouts and its text is set entirely by the code that uses
 * it.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the question-bank header that shows the days left until the exam.
 */
public class CountDownDayTextView extends AppCompatTextView {

    public CountDownDayTextView(Context context) {
        super(context);
    }

    public CountDownDayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownDayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
