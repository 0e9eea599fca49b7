/*
 * setList rebuilds one TextView chip per string. Each chip's click handler selects its index
 * through selectItem and then notifies both kinds of listener with the string read from items.
 * selectedPosition is the shared state that selectItem writes and repaints every chip from.
 * onMeasure and onLayout apply the same wrap rule, starting a new line when the next chip plus
 * spacing would pass the inner width, so the measured height matches where the chips actually
 * land.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice chips laid out in as many lines as needed. A tap selects the chip and tells the
 * listeners its index and text.
 */
public class MultiLineChooseLayout extends ViewGroup {

    /**
     * Kept index-aligned with the child views: chip i shows items.get(i), and setList rebuilds
     * both together.
     */
    public final List<String> items = new ArrayList<>();
    /**
     * -1 means no chip is selected.
     */
    public int selectedPosition = -1;
    public OnChooseItemClickListener chooseListener;
    public OnItemClickListener itemListener;

    public int horizontalSpacing;
    public int verticalSpacing;
    /**
     * These colors are read on every applyState call, so a change shows only at the next repaint
     * through selectItem or setList.
     */
    public int selectedTextColor = 0xFF5195FB;
    public int normalTextColor = 0xFF666666;
    public int selectedBackgroundColor = 0xFFEAF2FF;
    public int normalBackgroundColor = 0xFFF5F5F5;

    /**
     * Both methods have empty defaults, so a caller overrides only the one it needs.
     */
    public interface OnChooseItemClickListener {
        default void onItemClick(int position, String text) {
        }

        default void onItemSelected(int position, String text) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted to pixels once here; onMeasure and onLayout read the fields on every pass.
        horizontalSpacing = dp(10);
        verticalSpacing = dp(10);
    }

    public final int dp(float value) {
        // The cast truncates, so 10dp at density 1.5 gives 15px and a fractional result is rounded
        // down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the chips; the selection is cleared.
     */
    public void setList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Cleared because an old index could point past the end of the new list.
        selectedPosition = -1;
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addView(createChip(i, items.get(i)));
        }
        requestLayout();
    }

    public final TextView createChip(final int position, String text) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setPadding(dp(14), dp(6), dp(14), dp(6));
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is repainted before any listener runs, so listeners see the
                // updated state. A OnChooseItemClickListener gets onItemClick and then
                // onItemSelected for the same tap.
                selectItem(position);
                // Read from items at click time rather than taken from the chip's text.
                String value = items.get(position);
                if (chooseListener != null) {
                    chooseListener.onItemClick(position, value);
                    chooseListener.onItemSelected(position, value);
                }
                if (itemListener != null) {
                    itemListener.onItemClick(position, value);
                }
            }
        });
        // New chips start unselected, which matches the -1 that setList sets.
        applyState(chip, false);
        return chip;
    }

    public final void applyState(TextView chip, boolean selected) {
        // A new drawable for every call, so chips never share one background whose change would
        // alter them all.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(15));
        background.setColor(selected ? selectedBackgroundColor : normalBackgroundColor);
        if (selected) {
            background.setStroke(dp(1), selectedTextColor);
        }
        chip.setBackground(background);
        chip.setTextColor(selected ? selectedTextColor : normalTextColor);
        chip.setSelected(selected);
    }

    /**
     * Marks one chip as chosen without telling the listeners; an index outside the list clears
     * the selection.
     */
    public void selectItem(int position) {
        // Example: with 3 items, selectItem(5) or selectItem(-2) clears the selection.
        selectedPosition = (position >= 0 && position < items.size()) ? position : -1;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so the children must all be chips made by
            // createChip.
            applyState((TextView) getChildAt(i), i == selectedPosition);
        }
    }

    public void setSelectedPosition(int position) {
        selectItem(position);
    }

    /**
     * The two overloads store into separate fields, and a tap calls both when both are set.
     * Passing null removes only that one.
     */
    public void setOnItemClickListener(OnChooseItemClickListener listener) {
        this.chooseListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps and all chips go on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A chip that does not fit starts a new line.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // Closes the last line. With no children the content height is 0 and only padding remains.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the given size. AT_MOST takes the widest line plus padding, capped at the
        // size. UNSPECIFIED takes it uncapped.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Inner right edge in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the trailing spacing, so this test equals onMeasure's lineWidth +
            // spacing + w > max, as long as the laid-out width equals the measured one.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
