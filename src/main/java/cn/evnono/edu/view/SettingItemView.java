/*
 * Reads android:text and android:hint from the XML attributes and builds three TextViews in one
 * horizontal row. The title keeps its natural width, the tip takes all remaining width and ends
 * with an ellipsis, and the arrow comes last. The setters only change the tip's text and color,
 * and pass a click listener to the row itself.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One settings row: a title on the left (android:text), a tip on the right (android:hint until
 * setItemTip) and a "›" arrow. The whole row is the click target.
 */
public class SettingItemView extends LinearLayout {

    public final TextView titleView;
    public final TextView tipView;
    public final TextView arrowView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        // The default applies only when neither side padding was given. It then also replaces the
        // top and bottom padding, so a lone paddingTop becomes 12dp.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, dp(12), padding, dp(12));
        }

        CharSequence title = null;
        CharSequence hint = null;
        if (attrs != null) {
            // Indices 0 and 1 follow the order of this array. The TypedArray is recycled once both
            // are read.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            title = ta.getText(0);
            hint = ta.getText(1);
            ta.recycle();
        }

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xFF333333);
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setTextColor(0xFF999999);
        tipView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tipView.setSingleLine(true);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setText(hint);
        // Width 0 with weight 1 gives the tip only the space left over, so a long tip is
        // ellipsized instead of pushing the arrow out of the row.
        LayoutParams tipParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        tipParams.leftMargin = padding;
        addView(tipView, tipParams);

        // The arrow is a plain TextView with no click listener of its own, so taps on it reach the
        // row's listener.
        arrowView = new TextView(context);
        arrowView.setText("\u203A");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowView.setTextColor(0xFFBBBBBB);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        addView(arrowView, arrowParams);
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setItemTip(String tip) {
        // Replaces the hint from XML; null empties it.
        tipView.setText(tip);
    }

    /**
     * Takes a color resource id (R.color.*), not a color value.
     */
    public void setItemTipColor(int colorRes) {
        tipView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setOnItemClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
