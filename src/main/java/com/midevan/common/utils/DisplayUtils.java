package com.midevan.common.utils;

import android.content.Context;

import java.util.Locale;

public class DisplayUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getEdgeScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * a / b as text with two decimals, e.g. (1, 2) gives "0.50".
     */
    public static String txfloat(int a, int b) {
        return String.format(Locale.US, "%.2f", (float) a / b);
    }
}
