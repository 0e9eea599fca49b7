/*
 * Installs an app-wide crash interceptor once. It posts a runnable to the main looper that runs
 * Looper.loop() nested inside a try/catch, so exceptions from main-thread messages go to the
 * callback and the loop restarts instead of ending the process. Other threads' uncaught exceptions
 * reach the same callback through a replaced default handler.
 */
package cn.evnono.edu.util;

import android.os.Handler;
import android.os.Looper;

public class ExceptionHandler {
    
    public static ExceptionCallback callback;
    public static Thread.UncaughtExceptionHandler defaultHandler;
    public static boolean installed;
    
    public static ExceptionCallback getCallback() {

        return callback;

    }
    
    public static synchronized void setCallback(ExceptionCallback exceptionCallback) {

        // Later calls return here and keep the first callback.
        if (installed) {

            return;

        }
        
        installed = true;
        callback = exceptionCallback;
        
        // 在主线程中重新进入消息循环，捕获其中抛出的异常
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                // Outer loop re-enters Looper.loop() after each caught throwable, so the main
                // thread keeps dispatching messages.
                while (true) {

                    try {

                        while (true) {

                            Looper.loop();

                        }

                    }
                    catch (Throwable throwable) {

                        // Throwing this on the main thread returns from the runnable, and control
                        // goes back to the outer message loop that ran it.
                        if (throwable instanceof ExceptionHandler.QuitExceptionHandler) {

                            return;

                        }
                        if (getCallback() != null) {

                            getCallback().handlerException(Looper.getMainLooper().getThread(), throwable);

                        }

                    }

                }

            }

        });
        
        // The previous default handler is kept here before being replaced.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable th) {

                // With no callback set, the exception is dropped and the thread still ends.
                if (getCallback() != null) {

                    getCallback().handlerException(thread, th);

                }

            }

        });

    }
    
    public static interface ExceptionCallback {
        public abstract void handlerException(Thread thread, Throwable throwable);
    }
    
    public static class QuitExceptionHandler extends RuntimeException
    {
        
        public QuitExceptionHandler(String paramString)
        {
            super(paramString);
        }
        
    }

}
