/*
 * Reserves and paints one drawable divider between the items of a linear RecyclerView list.
 * getItemOffsets leaves room equal to the drawable's intrinsic height below each item of a
 * vertical list, or its intrinsic width to the right in any other orientation, except at the last
 * position. onDraw then paints the divider after each attached child across the parent's padded
 * height or width. Both paths call methods on divider, so it must be set before the first layout.
 */
package cn.evnono.edu.view.recycleview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is handled as horizontal.
     */
    public int orientation;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter().getItemCount();
        int childPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        boolean isRightEdge = isRightEdge(count, childPosition);
        boolean isBottomEdge = isBottomEdge(count, childPosition);

        // The last position gets a zero rect, so no gap trails the list; with five items, only
        // position 4 does.
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (isBottomEdge) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            if (isRightEdge) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }

        }

    }

    public final boolean isRightEdge(int count, int childPosition) {
        return orientation == LinearLayoutManager.VERTICAL || childPosition + 1 == count;
    }

    public final boolean isBottomEdge(int count, int childPosition) {
        return orientation != LinearLayoutManager.VERTICAL || childPosition + 1 == count;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                       RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
        super.onDraw(c, parent, state);
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the child's translationX lets the divider follow a child that is animating
            // sideways; top and bottom span the parent's inner height.
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Adding translationY keeps the divider under a child that is animating vertically;
            // left and right span the parent's inner width.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
