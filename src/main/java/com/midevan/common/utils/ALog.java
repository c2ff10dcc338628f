package com.midevan.common.utils;

import android.util.Log;

public class ALog {
    private static final String TAG = "ALog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
