/*
 * Callback that hands an implementer a list of replay practice info objects.
 */
package com.bokecc.sdk.mobile.live.engine;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;

import java.util.ArrayList;

public interface CCPracticesListener {
    void onPractices(ArrayList<ReplayPracticeInfo> practices);
}
