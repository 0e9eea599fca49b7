/*
 * Item decoration that splits a fixed gap among grid columns so each cell keeps the same width. It
 * reads the span count from the RecyclerView's layout manager on every call.
 */
package cn.evnono.edu.view.datafilter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid; the column count is read from the GridLayoutManager.
 * With includeEdge the outer edges get the gap too.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final boolean includeEdge;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so with includeEdge every item gets the
        // full gap on both sides.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Assumes each item takes one span; the column is just the position modulo the span count.
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 columns and 30px: left offsets 30, 20, 10 and right offsets 10, 20, 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // With 3 columns and 30px: left offsets 0, 10, 20 and right offsets 20, 10, 0, so the
            // outer edges stay flush and every column loses 20px.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
