/*
 * Every constructor passes its context through fixedContext before it reaches WebView. On API 21
 * and 22 the WebView is therefore built on a context carrying a new default Configuration; on
 * other levels the context goes through unchanged.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be inflated on Android 5.0/5.1 with appcompat: there the WebView crashes on a
 * context whose configuration was overridden, so it gets a fresh configuration context instead.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixedContext(context), attrs, defStyleAttr);
    }

    /**
     * Static because it runs as a super() argument, before the instance exists. It returns a
     * derived context and leaves the caller's context as it was.
     */
    public static Context fixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
