// Stand-in for the bokecc VOD demo module (not served): the in-video question panel (empty: no questions come from a server).
package com.bokecc.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout the player layout holds.
 */
public class QAView extends FrameLayout {

    public QAView(Context context) {
        super(context);
    }

    public QAView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
