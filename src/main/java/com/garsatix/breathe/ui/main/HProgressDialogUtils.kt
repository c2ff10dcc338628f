/*
 * Keeps at most one horizontal progress dialog: showing a new one first dismisses the old,
 * progress goes to whichever is open, and cancel drops the reference.
 */
package com.garsatix.breathe.ui.main

import android.app.ProgressDialog
import android.content.Context

/**
 * The horizontal progress dialog shown while the new version downloads.
 */
object HProgressDialogUtils {
    private var dialog: ProgressDialog? = null

    fun showHorizontalProgressDialog(context: Context, title: String, cancelable: Boolean) {
        cancel()
        dialog = ProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setTitle(title)
            setCancelable(cancelable)
            // With max 100, setProgress takes a percentage; calls made while no dialog is open are
            // ignored.
            max = 100
            show()
        }
    }

    fun setProgress(progress: Int) {
        dialog?.progress = progress
    }

    fun cancel() {
        dialog?.dismiss()
        dialog = null
    }
}
