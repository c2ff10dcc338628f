/*
 * Builds an InterventionDialog, sets the given callback on it before showing, and opens it through
 * XPopup.
 */
@file:JvmName("InterventionDialogKt")

package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup

fun showInterventionDialog(context: Context, callBack: InterventionDialog.OnChooseCallBack) {
    XPopup.Builder(context).asCustom(InterventionDialog(context).apply {
        this.callBack = callBack
    }).show()
}
