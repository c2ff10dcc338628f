/*
 * Fragment-hosted picker that opens at the current time in 12-hour mode and turns the chosen time
 * into an auto-stop alarm. On confirm, onTimeSet decides whether the time is later today or
 * tomorrow. It rejects, with a toast, any time not more than 30 minutes ahead. Otherwise it hands
 * a 12-hour hour and an AM flag to the listener, then schedules AlarmManager. The custom show must
 * be used, because without it listener stays null and onTimeSet does nothing.
 */
package com.garsatix.breathe.ui.recording.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.alarm.AlarmManager
import java.util.Calendar

class TimePickerDialog : DialogFragment(), android.app.TimePickerDialog.OnTimeSetListener {

    private var listener: OnTimeSetListener? = null

    fun interface OnTimeSetListener {
        fun onTimeSet(isAM: Boolean, hour: Int, minute: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c: Calendar = Calendar.getInstance()
        val hour: Int = c.get(Calendar.HOUR_OF_DAY)
        val minute: Int = c.get(Calendar.MINUTE)
        return android.app.TimePickerDialog(
            activity, this,
            hour, minute, false
        )
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        Log.e("TimePickerDialog", "hourOfDay=$hourOfDay  minute:$minute")
        if (listener != null) {
            // Converts to 12-hour form: 0 becomes 12 AM, 13 becomes 1 PM, and 12 becomes 12 PM.
            var newHour = hourOfDay
            val isAM = hourOfDay <= 11
            if (hourOfDay > 11) {
                newHour = hourOfDay - 12
            }
            if (newHour == 0) {
                newHour = 12
            }

            // Hours at or after the current hour count as today, and earlier hours as tomorrow. At
            // 22:40, picking 23:00 is today and picking 07:00 is tomorrow.
            val isToday = isToday(hourOfDay)
            val calendar = Calendar.getInstance()
            val millis = calendar.timeInMillis
            if (isToday) {
                val sleepCalender = Calendar.getInstance()
                sleepCalender[Calendar.HOUR_OF_DAY] = hourOfDay
                sleepCalender[Calendar.MINUTE] = minute
                if (sleepCalender.timeInMillis <= calendar.timeInMillis + 30 * 60 * 1000) {
                    ToastUtils.showShort("自动结束时间需要比当前时间大于30分钟")
                    return
                }
            } else {
                // A clash for tomorrow is only possible when now plus 30 minutes already falls on
                // the next day. At 23:50 that is 00:20, so picking 00:10 is rejected while 00:30
                // passes.
                val tomorrowCalender = Calendar.getInstance()
                tomorrowCalender.timeInMillis = tomorrowCalender.timeInMillis + 24 * 60 * 60 * 1000
                calendar.timeInMillis = calendar.timeInMillis + 30 * 60 * 1000
                if (calendar[Calendar.DAY_OF_MONTH] == tomorrowCalender[Calendar.DAY_OF_MONTH]) {
                    val currentHour = calendar[Calendar.HOUR_OF_DAY]
                    val currentMinute = calendar[Calendar.MINUTE]
                    if (currentHour >= hourOfDay) {
                        if (currentHour == hourOfDay) {
                            if (currentMinute >= minute) {
                                ToastUtils.showShort("自动结束时间需要比当前时间大于30分钟")
                                return
                            }
                        } else {
                            ToastUtils.showShort("自动结束时间需要比当前时间大于30分钟")
                            return
                        }
                    }
                }
            }

            this.listener?.onTimeSet(
                isAM,
                newHour,
                minute
            )
            // The base millis is the click time, moved one day ahead for tomorrow; hour and minute
            // are passed separately.
            AlarmManager.setAlarmDate(hourOfDay, minute, if (!isToday) {
                millis + 24 * 60 * 60 * 1000
            } else {
                millis
            })
        }
    }

    // whether the chosen hour has not yet passed today
    private fun isToday(hour: Int): Boolean {
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        return currentHour <= hour
    }

    fun show(manager: FragmentManager, listener: OnTimeSetListener) {
        this.listener = listener
        super.show(manager, "timePicker")
    }

    companion object {
        /**
         * Pads to two digits: 5 gives "05", and 12 gives "12".
         */
        fun toString(value: Int) = if (value > 9) {
            "$value"
        } else {
            "0$value"
        }
    }
}
