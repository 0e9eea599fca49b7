// Stand-in for the bokecc live demo module (not served): dp to pixel conversion.
package com.bokecc.livemodule.live.chat.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
