// Stand-in for the bokecc VOD SDK (not served): the player's scrolling watermark view.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line text view over the video; the player layout holds one.
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
