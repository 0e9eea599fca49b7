package app.callback;

import com.bokecc.sdk.mobile.live.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * Callback receiving the response code and headers.
 */
public interface HeaderCallback extends BaseCallback {

    /**
     * Each header name maps to a list because a header may repeat.
     */
    boolean onResponseHeader(int code, Map<String, List<String>> headers, Object userInfo);

}
