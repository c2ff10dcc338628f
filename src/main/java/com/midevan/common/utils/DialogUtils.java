package com.midevan.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {
    /**
     * Shows a spinner with message that the user can't cancel; the caller dismisses it.
     */
    public static Dialog showLoading(Context context, String message) {
        return ProgressDialog.show(context, null, message, true, false);
    }
}
