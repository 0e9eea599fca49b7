/*
 * Holds the shared public drawing settings for the decorations here, and routes RecyclerView's
 * offset and draw callbacks to the two abstract methods a subclass supplies.
 */
package cn.evnono.edu.view.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Subclasses paint with this for sides that have no drawable, so it must be non-null before
     * drawing.
     */
    public Paint paint;

    public int orientation;

    public boolean drawTop;
    public boolean drawLeft;
    public boolean drawBottom;
    public boolean drawRight;

    public int dividerWidth;
    public int dividerHeight;
    public int dividerSize;

    public int dividerColor;
    public Drawable divider;

    public int topColor;
    public Drawable topDivider;

    public int leftColor;
    public Drawable leftDivider;

    public int bottomColor;
    public Drawable bottomDivider;

    public int rightColor;
    public Drawable rightDivider;

    public int cornerColor;
    public Drawable cornerDivider;

    /**
     * In LinearItemDecoration, Color.TRANSPARENT counts as unset, and drawing falls back to the
     * side's own style.
     */
    public int overrideColor;
    public Drawable overrideDivider;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call zeroes outRect, so a subclass need only set the sides it uses.
        super.getItemOffsets(outRect, view, parent, state);
        computeItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Saving and restoring around drawDividers keeps any clip or transform a subclass applies
        // from reaching later drawing on this canvas.
        int save = c.save();
        drawDividers(c, parent, state);
        c.restoreToCount(save);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    public abstract void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state);

    public abstract void computeItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
