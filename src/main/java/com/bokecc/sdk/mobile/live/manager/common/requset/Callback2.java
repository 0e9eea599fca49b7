/*
 * Receives a request's outcome: parsed data on success, an ApiErrorBean on failure.
 */
package com.bokecc.sdk.mobile.live.manager.common.requset;

import app.bean.ApiErrorBean;

public interface Callback2<T> {

    void onSuccess(T data);

    void onFailure(ApiErrorBean error);
}
