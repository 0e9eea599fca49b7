/*
 * Robolectric shadow of ExceptionHandler: in a test that registers this shadow, a call to
 * setCallback runs this body instead, which writes the static callback field directly.
 */
package cn.evnono.edu.testing;

import cn.evnono.edu.util.ExceptionHandler;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: ExceptionHandler re-enters Looper.loop() on the main thread to catch crashes,
 * which Robolectric's main thread (the test's own) can't do. Here it only keeps the callback.
 */
@Implements(ExceptionHandler.class)
public class ShadowExceptionHandler {
    @Implementation
    protected static void setCallback(ExceptionHandler.ExceptionCallback exceptionCallback) {
        ExceptionHandler.callback = exceptionCallback;
    }
}
