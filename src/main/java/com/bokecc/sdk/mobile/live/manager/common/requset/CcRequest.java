/*
 * Base for HTTP requests: a subclass supplies the URL, method, params, body, headers and the
 * target data type, and send dispatches a POST or GET with this object as the listener. A response
 * goes through parserTask and finishTask into onRequestSuccess, which parses the JSON string with
 * Gson into T and passes it to onSuccess. Every failure path, whether from HTTP errors, error
 * payloads or parse exceptions, becomes an ApiErrorBean passed to onFailure.
 */
package com.bokecc.sdk.mobile.live.manager.common.requset;

import android.text.TextUtils;

import app.bean.ApiErrorBean;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.manager.common.base.GsonConverterFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class CcRequest<T> extends CcRequestBase<T> implements RequestListener {

    public CcRequest(Callback2<T> callback) {
        super(callback);
    }


    /**
     * 发起请求
     */
    public void send() {
        // Null params and body are replaced by empty maps, so subclasses may return null from
        // getParams and getBody.
        HashMap<String, Object> params = getParams();
        if (params == null) {
            params = new HashMap<>();
        }
        HashMap<String, Object> body = getBody();
        if (body == null) {
            body = new HashMap<>();
        }

        String url = getUrl();
        // A null or empty URL throws RuntimeException before any network call is made.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is empty");
        }


        // Any value other than METHOD_POST is sent as GET, and a GET sends only params, so the
        // body is dropped.
        if (getMethod() == METHOD_POST) {
            onPost(url, params, body, this);
        } else {
            onGet(url, params, this);
        }


    }


    @Override
    public void finishTask(Object result) throws Exception {
        // On HTTP 200 the result is parsed as data; otherwise it is read as an error payload,
        // first as a JSONObject and then as a JSON string.
        if (httpCode == 200) {
            onRequestSuccess(result);
        } else if (result instanceof JSONObject) {
            ApiErrorBean error = new ApiErrorBean((JSONObject) result);
            onFailure(error);
        } else {
            try {
                JSONObject obj = new JSONObject((String) result);
                onFailure(new ApiErrorBean(obj));
            } catch (Exception e) {
                // Reached when the result is neither a JSONObject nor a parseable JSON string,
                // including when the cast to String fails; the error carries the HTTP code as
                // text.
                ApiErrorBean error = new ApiErrorBean(httpCode + "", "http unknown error");
                onFailure(error);
            }
        }
    }

    @Override
    public Map<String, Object> getRequestHeaders() {
        HashMap<String, Object> header = getHeaders();
        return header != null ? header : new HashMap<String, Object>();
    }

    @Override
    public boolean onHandleCode(int resultCode, String message, Object data) {
        return false;
    }

    @Override
    public Object onParserBody(JSONObject result) throws Exception {
        return result;
    }

    /**
     * Cancellation only resets the running state; neither onSuccess nor onFailure is called.
     */
    @Override
    public void onRequestCancel() {
        resetState();
    }

    @Override
    public void onRequestFailed(int statusCode, String message) {
        ApiErrorBean bean = new ApiErrorBean(statusCode + "", message);
        onFailure(bean);
    }

    @Override
    public void onRequestSuccess(Object result) {
        try {
            String jsonStr = (String) result;
            // A null or empty body yields onSuccess(null) rather than a failure.
            if (TextUtils.isEmpty(jsonStr)) {
                //没有结果
                onSuccess(null);
            } else {
                Type type = getDataType();
                if (type == null) {
                    throw new IllegalArgumentException("please override type method and return correct type of data bean!!!");
                }
                // A new default Gson converter is built for each response; a parse error, trailing
                // JSON, or a non-String result lands in the catch block and becomes error code
                // "-1" carrying the exception message.
                T bean = (T) GsonConverterFactory.createDefault().converterFor(type).convert(jsonStr);
                onSuccess(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ApiErrorBean error = new ApiErrorBean("-1", e.getMessage());
            onFailure(error);
        }
    }

    @Override
    public Object parserTask(String response) throws Exception {
        //只要返回都当做成功了
        httpCode = 200;
        return response;
    }

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestMethod {

    }

    /**
     * return null if no params
     */
    public abstract HashMap<String, Object> getParams();

    public abstract HashMap<String, Object> getBody();

    /**
     * @return 需要请求的类型，一般由GsonConverter转成json bean对象
     */
    public abstract Type getDataType();

    /**
     * return request url
     */
    public abstract String getUrl();

    /**
     * send treats any return value other than METHOD_POST as GET.
     */
    public abstract int getMethod();

    public abstract HashMap<String, Object> getHeaders();

    /**
     * 重置是否在请求的状态
     */
    public abstract void resetState();

    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiErrorBean error);
}
