/*
 * Common base that holds the Callback2 receiving results and a retryCount for subclass retry
 * limits; the callback and Android Context are optional in the constructors.
 */
package com.bokecc.sdk.mobile.live.manager.common.requset;

import android.content.Context;

import com.bokecc.common.http.BaseRequest;

public abstract class CcRequestBase<T> extends BaseRequest {

    private static final String TAG = "CCNewBaseRequestV2";

    protected Callback2<T> callback;
    /**
     * Number of retries already made; starts at 0 and is never reset in this class.
     */
    protected int retryCount;


    public CcRequestBase(Callback2<T> callback) {
        this.callback = callback;
    }


    public CcRequestBase() {

    }

    public CcRequestBase(Context cxt, Callback2<T> callback) {
        super(cxt);
        this.callback = callback;
    }

}
