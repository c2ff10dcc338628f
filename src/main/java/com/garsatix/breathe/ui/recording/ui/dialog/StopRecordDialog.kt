/*
 * Center popup, capped at 345 dp wide, that asks whether to stop recording. onCreate first styles
 * the panel and the confirm button, then wires three buttons. The close icon and the cancel text
 * only dismiss. Confirm dismisses and then stops both the recording service and the alarm through
 * RecordManager and AlarmManager.
 */
package com.garsatix.breathe.ui.recording.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.midevan.common.utils.ShapeCreator
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.audio.RecordManager
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.getColor

class StopRecordDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_stop_record_layout
    }

    override fun getMaxWidth(): Int {
        return dp2px(context, 345f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Backgrounds are built in code: a filled accent-colored panel and an outlined confirm
        // button, both with corner radius 4.
        ShapeCreator.create().setSolidColor(getColor(context, R.color.colorAccent)).setCornerRadius(4f)
            .into(findViewById<RelativeLayout>(R.id.rlStopRecord))
        ShapeCreator.create().setStrokeColor(Color.parseColor("#FF8D7DF0"))
            .setStrokeWidth(1).setCornerRadius(4f).into(findViewById<TextView>(R.id.txtOk))
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            dismiss()
            // Confirm stops the recording service first, then cancels the alarm.
            RecordManager.stopService(context)
            AlarmManager.stop(context)
        }
        findViewById<TextView>(R.id.txtCancel).setOnClickListener {
            dismiss()
        }
    }
}
