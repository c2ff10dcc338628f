/*
 * Top-level helper that builds and shows a StopRecordDialog through an XPopup builder.
 */
@file:JvmName("StopRecordDialogKt")

package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup

fun showStopRecordDialog(context: Context) {
    XPopup.Builder(context).asCustom(StopRecordDialog(context)).show()
}
