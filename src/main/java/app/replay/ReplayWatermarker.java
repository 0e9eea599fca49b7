/*
 * Rewrites a replay document page's image URL to a watermarked one that DocUtils builds from the
 * stored app id, key and salt plus the page's sign, encrypted doc id and page number.
 */
package app.replay;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.util.DocUtils;

public class ReplayWatermarker {
    public final int signMode;
    public final String appId;
    public final String appKey;
    public final String salt;

    public ReplayWatermarker(int signMode, String appId, String appKey, String salt) {
        this.signMode = signMode;
        this.appId = appId;
        this.appKey = appKey;
        this.salt = salt;
    }

    public void applyWatermark(ReplayPageInfo currentPageInfo) {
        if (currentPageInfo == null) {
            return;
        }

        final int sign = currentPageInfo.getSign();
        // Both signMode and the page's sign must be 0 to leave the URL untouched. The page's own
        // sign is passed even when signMode alone triggers the rewrite.
        if (signMode != 0 || sign != 0) {
            String url = DocUtils.getReplayImageWaterUrl(
                    sign,
                    appId,
                    appKey,
                    currentPageInfo.getEncryptDocId(),
                    currentPageInfo.getPageNum(),
                    salt
            );
            currentPageInfo.setUrl(url);
        }
    }
}
