/*
 * Draws borders and gaps around the items of a linear RecyclerView list, and reserves the matching
 * space in the item offsets. Both computeItemOffsets and drawDividers classify each position with
 * the four edge tests. Those tests read the inherited orientation field, not the layout manager,
 * so the space reserved and the bands drawn match the list only while that field matches it. Outer
 * sides use dividerWidth (left, right) or dividerHeight (top, bottom) with the per-side drawable
 * or colour, while gaps between items use dividerSize with divider or dividerColor.
 */
package cn.evnono.edu.view.recycleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerItemDecoration {
    /**
     * Visits only the children that are attached now, so off-screen positions draw nothing. Each
     * band sits just outside the child's margins, inside the space computeItemOffsets reserved,
     * and a side's drawable, when set, wins over its colour painted with the shared paint.
     * Example: in a vertical list of three items with all draw flags on, the middle item gets a
     * left band, a right band, a dividerSize band below it and two fillers under the side bands.
     */
    @Override
    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // This is the adapter's total, not the attached child count, so the last-position test
        // still finds the true last item when only part of the list is on screen.
        int count = parent.getAdapter().getItemCount();
        int childCount = parent.getChildCount();
        int left, top, right, bottom;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // Layout position is the same value computeItemOffsets uses for this view, so drawing
            // lines up with the reserved space.
            final int childPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                    .getViewLayoutPosition();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            boolean isTopEdge = isTopEdge(childPosition);
            boolean isLeftEdge = isLeftEdge(childPosition);
            // Outer top band, dividerHeight tall, ending at the top margin and as wide as the
            // child plus its horizontal margins.
            if (isTopEdge && drawTop) {
                left = view.getLeft() - params.leftMargin;
                top = view.getTop() - params.topMargin - dividerHeight;
                right = view.getRight() + params.rightMargin;
                bottom = view.getTop() - params.topMargin;
                if (topDivider != null) {
                    topDivider.setBounds(left, top, right, bottom);
                    topDivider.draw(c);
                } else {
                    paint.setColor(topColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
            // Outer left band, dividerWidth wide, as tall as the child plus its vertical margins.
            if (isLeftEdge && drawLeft) {
                left = view.getLeft() - params.leftMargin - dividerWidth;
                top = view.getTop() - params.topMargin;
                right = view.getLeft() - params.leftMargin;
                bottom = view.getBottom() + params.bottomMargin;
                if (leftDivider != null) {
                    leftDivider.setBounds(left, top, right, bottom);
                    leftDivider.draw(c);
                } else {
                    paint.setColor(leftColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

            boolean isBottomEdge = isBottomEdge(count, childPosition);
            boolean isRightEdge = isRightEdge(count, childPosition);
            // Below the child this draws either an outer band of dividerHeight or, in the else
            // branch, an inner band of dividerSize in the shared divider style. The else branch
            // also runs for a bottom-edge item whose drawBottom is off.
            if (isBottomEdge && drawBottom) {
                left = view.getLeft() - params.leftMargin;
                top = view.getBottom() + params.bottomMargin;
                right = view.getRight() + params.rightMargin;
                bottom = top + dividerHeight;
                if (bottomDivider != null) {
                    bottomDivider.setBounds(left, top, right, bottom);
                    bottomDivider.draw(c);
                } else {
                    paint.setColor(bottomColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                left = view.getLeft() - params.leftMargin;
                top = view.getBottom() + params.bottomMargin;
                right = view.getRight() + params.rightMargin;
                bottom = top + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                } else {
                    paint.setColor(dividerColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
            // Same choice on the right: an outer band of dividerWidth, or an inner band of
            // dividerSize. In a vertical list every item is a right edge, so there the inner band
            // appears only when drawRight is off.
            if (isRightEdge && drawRight) {
                left = view.getRight() + params.rightMargin;
                top = view.getTop() - params.topMargin;
                right = left + dividerWidth;
                bottom = view.getBottom() + params.bottomMargin;
                if (rightDivider != null) {
                    rightDivider.setBounds(left, top, right, bottom);
                    rightDivider.draw(c);
                } else {
                    paint.setColor(rightColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            } else {
                left = view.getRight() + params.rightMargin;
                top = view.getTop() - params.topMargin;
                right = left + dividerSize;
                bottom = view.getBottom() + params.bottomMargin;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                } else {
                    paint.setColor(dividerColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
            if (!isBottomEdge && !isRightEdge) {
                left = view.getRight() + params.rightMargin;
                top = view.getBottom() + params.bottomMargin;
                right = left + dividerSize;
                bottom = top + dividerSize;
                if (cornerDivider != null) {
                    cornerDivider.setBounds(left, top, right, bottom);
                    cornerDivider.draw(c);
                } else {
                    paint.setColor(cornerColor);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

            // overrideDrawable > overrideColor > drawable > color
            // draw override divider.
            if (isTopEdge && !isRightEdge && drawTop) {
                // The blocks below fill the small squares where an outer band meets an inner band
                // or another outer band, which no side band covers. This one sits right of the top
                // band, above the inner vertical gap, so it is dividerSize wide and dividerHeight
                // tall, and without an override it takes the top style.
                left = view.getRight() + params.rightMargin;
                top = view.getTop() - params.topMargin - dividerHeight;
                right = left + dividerSize;
                bottom = view.getTop() - params.topMargin;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (topDivider != null) {
                        topDivider.setBounds(left, top, right, bottom);
                        topDivider.draw(c);
                    } else {
                        paint.setColor(topColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
            if (isLeftEdge && !isBottomEdge && drawLeft) {
                // Filler under the left band, level with the inner gap below this item:
                // dividerWidth wide, dividerSize tall, falling back to the left style.
                left = view.getLeft() - params.rightMargin - dividerWidth;
                top = view.getBottom() + params.bottomMargin;
                right = view.getLeft() - params.rightMargin;
                bottom = top + dividerSize;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (leftDivider != null) {
                        leftDivider.setBounds(left, top, right, bottom);
                        leftDivider.draw(c);
                    } else {
                        paint.setColor(leftColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
            if (isRightEdge && !isBottomEdge && drawRight) {
                // Filler under the right band, level with the inner gap below this item, falling
                // back to the right style.
                left = view.getRight() + params.rightMargin;
                top = view.getBottom() + params.bottomMargin;
                right = left + dividerWidth;
                bottom = top + dividerSize;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (rightDivider != null) {
                        rightDivider.setBounds(left, top, right, bottom);
                        rightDivider.draw(c);
                    } else {
                        paint.setColor(rightColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
            if (isBottomEdge && !isRightEdge && drawBottom) {
                // Filler right of the bottom band, below the inner vertical gap: dividerSize wide,
                // dividerHeight tall, falling back to the bottom style.
                left = view.getRight() + params.rightMargin;
                top = view.getBottom() + params.bottomMargin;
                right = left + dividerSize;
                bottom = top + dividerHeight;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (bottomDivider != null) {
                        bottomDivider.setBounds(left, top, right, bottom);
                        bottomDivider.draw(c);
                    } else {
                        paint.setColor(bottomColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
            if (isTopEdge && isLeftEdge && drawTop && drawLeft) {
                // The four outer corners are each dividerWidth by dividerHeight and are drawn only
                // when both sides they join are enabled. Top corners fall back to the top style
                // and bottom corners to the bottom style; for example, the first item of a
                // vertical list gets both top corners and the last item both bottom corners.
                left = view.getLeft() - params.rightMargin - dividerWidth;
                top = view.getTop() - params.topMargin - dividerHeight;
                right = view.getLeft() - params.rightMargin;
                bottom = view.getTop() - params.topMargin;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (topDivider != null) {
                        topDivider.setBounds(left, top, right, bottom);
                        topDivider.draw(c);
                    } else {
                        paint.setColor(topColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
            if (isTopEdge && isRightEdge && drawTop && drawRight) {
                left = view.getRight() + params.rightMargin;
                top = view.getTop() - params.topMargin - dividerHeight;
                right = left + dividerWidth;
                bottom = view.getTop() - params.topMargin;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (topDivider != null) {
                        topDivider.setBounds(left, top, right, bottom);
                        topDivider.draw(c);
                    } else {
                        paint.setColor(topColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
            if (isBottomEdge && isRightEdge && drawBottom && drawRight) {
                left = view.getRight() + params.rightMargin;
                top = view.getBottom() + params.bottomMargin;
                right = left + dividerWidth;
                bottom = top + dividerHeight;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (bottomDivider != null) {
                        bottomDivider.setBounds(left, top, right, bottom);
                        bottomDivider.draw(c);
                    } else {
                        paint.setColor(bottomColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
            if (isBottomEdge && isLeftEdge && drawBottom && drawLeft) {
                left = view.getLeft() - params.rightMargin - dividerWidth;
                top = view.getBottom() + params.bottomMargin;
                right = view.getLeft() - params.rightMargin;
                bottom = top + dividerHeight;
                if (overrideDivider != null) {
                    overrideDivider.setBounds(left, top, right, bottom);
                    overrideDivider.draw(c);
                } else if (overrideColor != Color.TRANSPARENT) {
                    paint.setColor(overrideColor);
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    if (bottomDivider != null) {
                        bottomDivider.setBounds(left, top, right, bottom);
                        bottomDivider.draw(c);
                    } else {
                        paint.setColor(bottomColor);
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
        }
    }

    /**
     * Offsets mirror drawDividers. An edge side gets dividerWidth or dividerHeight only when its
     * flag is on, and 0 otherwise. A right or bottom side that is not an edge reserves
     * dividerSize, while a non-edge left or top side reserves nothing, so each inner gap is
     * counted once. Example: a vertical list of three with dividerWidth 4, dividerHeight 2,
     * dividerSize 1 and all flags on gives (4,2,4,1), (4,0,4,1) and (4,0,4,2).
     */
    @Override
    public void computeItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only the type of the layout manager is checked here. Any other manager throws on its
        // first layout, before the offset is written.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("The RecyclerView.LayoutManager is not LinearLayoutManager.");
        }
        final int childPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        final int count = parent.getAdapter().getItemCount();
        boolean isLeftEdge, isTopEdge, isRightEdge, isBottomEdge;
        isLeftEdge = isLeftEdge(childPosition);
        isTopEdge = isTopEdge(childPosition);
        isRightEdge = isRightEdge(count, childPosition);
        isBottomEdge = isBottomEdge(count, childPosition);
        // Each flag is 1 only when its side is an edge and enabled, so a disabled edge reserves 0
        // rather than dividerSize.
        int isLeft = 0, isTop = 0, isRight = 0, isBottom = 0;
        if (isLeftEdge && drawLeft) {
            isLeft = 1;
        }
        if (isTopEdge && drawTop) {
            isTop = 1;
        }
        if (isBottomEdge && drawBottom) {
            isBottom = 1;
        }
        if (isRightEdge && drawRight) {
            isRight = 1;
        }
        // A right or bottom edge takes its outer size or 0, and a non-edge right or bottom side
        // takes dividerSize.
        if (isBottomEdge) {
            if (isRightEdge) {
                outRect.set(isLeft != 0 ? dividerWidth : 0, isTop != 0 ? dividerHeight : 0,
                        isRight != 0 ? dividerWidth : 0, isBottom != 0 ? dividerHeight : 0);
            } else {
                outRect.set(isLeft != 0 ? dividerWidth : 0, isTop != 0 ? dividerHeight : 0, dividerSize, isBottom != 0 ? dividerHeight : 0);
            }
        } else if (isRightEdge) {
            if (isBottomEdge) {
                outRect.set(isLeft != 0 ? dividerWidth : 0, isTop != 0 ? dividerHeight : 0,
                        isRight != 0 ? dividerWidth : 0, isBottom != 0 ? dividerHeight : 0);
            } else {
                outRect.set(isLeft != 0 ? dividerWidth : 0, isTop != 0 ? dividerHeight : 0,
                        isRight != 0 ? dividerWidth : 0, dividerSize);
            }
        } else {
            outRect.set(isLeft != 0 ? dividerWidth : 0, isTop != 0 ? dividerHeight : 0, dividerSize, dividerSize);
        }
    }

    // In a vertical list every item touches the left and right edges.
    public final boolean isLeftEdge(int childPosition) {
        return orientation == LinearLayoutManager.VERTICAL || childPosition == 0;
    }

    // In any non-vertical list every item touches the top and bottom edges.
    public final boolean isTopEdge(int childPosition) {
        return orientation != LinearLayoutManager.VERTICAL || childPosition == 0;
    }

    public final boolean isRightEdge(int count, int childPosition) {
        // Every item of a vertical list is a right edge; otherwise only the last position is, for
        // example position 4 when count is 5.
        return orientation == LinearLayoutManager.VERTICAL || childPosition + 1 == count;
    }

    public final boolean isBottomEdge(int count, int childPosition) {
        // Every item of a non-vertical list is a bottom edge; in a vertical list only the last
        // position is.
        return orientation != LinearLayoutManager.VERTICAL || childPosition + 1 == count;
    }
}
