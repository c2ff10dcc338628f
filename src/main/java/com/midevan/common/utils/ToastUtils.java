/*
 * Shows short toasts through the application stored by init, which must run before the first
 * showShort.
 */
package com.midevan.common.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts through the application context set by init; callable from any thread.
 */
public class ToastUtils {
    private static Application app;
    /**
     * Bound to the main looper, so anything posted to it runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        app = application;
    }

    public static void showShort(final CharSequence text) {
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }
}
