/*
 * Opens the title-and-description popup with fixed text. One helper explains the automatic
 * recording end time, and the other explains the vibration alert for detected breath-holding.
 */
@file:JvmName("CenterZDNZDialogKt")

package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup

fun showAlarmClockDialog(context: Context) {
    XPopup.Builder(context)
        .asCustom(CenterZDNZDialog(context, "自动结束时间", "开   启: 仅本次有效,自动结束录音\n未开启: 需人工结束录音"))
        .show()
}

fun showVibratesDialog(context: Context) {
    XPopup.Builder(context)
        .asCustom(CenterZDNZDialog(context, "振动提示", "用途: 检测到憋气时,振动提示防止长时憋气损伤身体"))
        .show()
}
