// Stand-in for the bokecc VOD demo module (not served): the subtitle line under the video.
package com.bokecc.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView the player layout holds.
 */
public class SubtitleView extends TextView {

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
