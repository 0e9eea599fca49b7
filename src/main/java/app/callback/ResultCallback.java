package app.callback;

import com.bokecc.sdk.mobile.live.BaseCallback;

/**
 * A convenient callback for basic use case.
 */
public interface ResultCallback extends BaseCallback {

    /**
     * reason is typed Object, so handlers must check its type before using it.
     */
    void onFailure(NetResponse response, Object reason);

}
