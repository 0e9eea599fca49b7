/*
 * Adds nothing to SmartRefreshLayout: each of its three constructors passes its arguments straight
 * to the matching parent constructor, so it behaves just like the parent under another class name.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 智能刷新布局
 */
public class SmartRefresh1Layout extends SmartRefreshLayout {
    public SmartRefresh1Layout(Context context) {
        super(context);
    }

    public SmartRefresh1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefresh1Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
