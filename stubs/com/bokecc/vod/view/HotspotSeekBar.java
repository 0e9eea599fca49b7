// Stand-in for the bokecc VOD demo module (not served): the player's seek bar (its hot-spot marks are not drawn).
package com.bokecc.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A plain SeekBar the player layout holds.
 */
public class HotspotSeekBar extends SeekBar {

    public HotspotSeekBar(Context context) {
        super(context);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
