/*
 * Shows the picked time in the recording fragment's alarm label, then turns the alarm on via
 * AlarmManager.setAlarm(true).
 */
package com.garsatix.breathe.ui.recording.ui

import android.widget.TextView
import com.midevan.common.utils.SpannableHelper
import com.garsatix.breathe.R
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.ui.recording.ui.dialog.TimePickerDialog

class AlarmTimeSetListener(private val fragment: RecordingFragment) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(isAM: Boolean, hour: Int, minute: Int) {
        fragment.requireView().run {
            // For hour 7, minute 5 and isAM false, the label gets toString(7), a colon,
            // toString(5), a space and PM, at text size 15.
            SpannableHelper.bind(findViewById<TextView>(R.id.txtAlarmClock))
                    .add("${TimePickerDialog.toString(hour)}:${TimePickerDialog.toString(minute)} ")
                    .add(if (isAM) "AM" else "PM")
                    .setTextSize(15)
                    .show()
            AlarmManager.setAlarm(true)
        }
    }
}
