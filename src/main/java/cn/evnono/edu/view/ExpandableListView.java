/*
 * Subclass of LoadMoreListViewExpand that adds no behaviour of its own and forwards each
 * constructor to the matching superclass one.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableListView extends LoadMoreListViewExpand {

    public ExpandableListView(Context context) {
        super(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
