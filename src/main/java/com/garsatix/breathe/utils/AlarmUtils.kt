/*
 * Schedules exact wake-up alarms for a given hour and minute. When an alarm fires, it posts a
 * RecordEvent of type 6 on the event bus. setAlarm puts the repeat interval and id into an Intent,
 * wraps it in a broadcast PendingIntent keyed by that id and passes it to AlarmManager. calMethod
 * moves a time that has already passed to the next day. Delivery goes to alarmReceiver, which
 * registerAlarmReceiver must register for the shared action. Daily alarms re-arm themselves from
 * the receiver through setAlarmTime with the same Intent, because exact alarms fire only once.
 */
package com.garsatix.breathe.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.audio.data.RecordEvent
import java.util.Calendar

class AlarmUtils {

    companion object {

        /**
         * Action string shared by the receiver's filter and every alarm Intent. It reads
         * LSApp.self when the companion object initializes, so the application instance must exist
         * by then.
         */
        private val ALARM_ACTION = LSApp.self.packageName + ".alarm"

        /**
         * A single shared receiver instance, so registerAlarmReceiver and unregisterAlarmReceiver
         * must be paired on this same object.
         */
        private val alarmReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                val intervalMillis = intent.getLongExtra("intervalMillis", 0)
                val id = intent.getIntExtra("id", 0)
                LSLogE(
                    "onReceive action=" + intent.action + "  intervalMillis:" + intervalMillis
                            + " id:" + id
                )
                // A daily alarm carries 86,400,000 ms and schedules its next run at delivery time
                // plus that interval. One-time alarms carry 0 and are not re-armed.
                if (intervalMillis != 0L) {
                    setAlarmTime(
                        context,
                        System.currentTimeMillis() + intervalMillis,
                        intent
                    )
                }
                LSLogE("定时闹钟时间到了，停止录音")
                // Posted on every delivery, whether or not the alarm repeats.
                val recordEvent = RecordEvent()
                recordEvent.type = 6
                EventBusUtils.post(recordEvent)
            }
        }

        fun registerAlarmReceiver(context: Context) {
            // From API 33 a receiver registered at runtime needs an export flag; NOT_EXPORTED
            // limits it to broadcasts sent by this app, such as its own alarm PendingIntents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    alarmReceiver, IntentFilter(ALARM_ACTION), Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                context.registerReceiver(alarmReceiver, IntentFilter(ALARM_ACTION))
            }
        }

        fun unregisterAlarmReceiver(context: Context) {
            // Throws IllegalArgumentException if the receiver is not currently registered.
            context.unregisterReceiver(alarmReceiver)
        }

        private fun setAlarmTime(context: Context, timeInMillis: Long, intent: Intent) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The id extra is used as the request code, so this matches the PendingIntent created
            // in setAlarm. FLAG_CANCEL_CURRENT therefore replaces that pending alarm instead of
            // adding a second one.
            val sender = PendingIntent.getBroadcast(
                context, intent.getIntExtra("id", 0),
                intent, PendingIntent.FLAG_CANCEL_CURRENT
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, sender)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, sender)
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, timeInMillis, sender)
                }
            }
        }

        fun cancelAlarm(id: Int) {

            val context = LSApp.self
            // PendingIntent matching ignores extras, so a bare Intent with the same action and
            // request code finds the alarm set for that id.
            val sender = PendingIntent.getBroadcast(
                context, id, Intent(ALARM_ACTION),
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(sender)
        }

        /**
         * 设置闹钟
         */
        fun setAlarm(flag: Int, hour: Int, minute: Int, id: Int) {

            // Nothing is scheduled unless the stored alarmClock switch is on.
            val alarmClock = SPUtils.getBoolean("alarmClock", false)
            if (!alarmClock) {
                LSLogE("setAlarm is error alarmClock is not open")
                return
            }

            cancelAlarm(id - 1)

            val context = LSApp.self
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // 闹铃时间
            val calendar = Calendar.getInstance()
            // Today's date with the requested hour and minute and zero seconds; the millisecond
            // field keeps its current value.
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)

            var intervalMillis: Long = 0
            // Flag 0 means one time and 1 means daily. Any other flag leaves the interval at 0,
            // which behaves as one time on API 19 and later.
            when (flag) {
                0 -> intervalMillis = 0
                1 -> intervalMillis = AlarmManager.INTERVAL_DAY
            }

            val intent = Intent(ALARM_ACTION)
            intent.putExtra("intervalMillis", intervalMillis)
            intent.putExtra("id", id)

            val sender = PendingIntent.getBroadcast(
                context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT
            )
            // Exact alarms never repeat, so from API 19 on, repetition depends on the receiver
            // re-arming. setExactAndAllowWhileIdle also fires while the device is in Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // api>=23
                // 精确
                am.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, calMethod(calendar.timeInMillis), sender
                )
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, calMethod(calendar.timeInMillis), sender)
                } else {
                    if (flag == 0) {
                        //一次性
                        am.set(AlarmManager.RTC_WAKEUP, calMethod(calendar.timeInMillis), sender)
                    } else {
                        // 重复的Alarm
                        am.setRepeating(
                            AlarmManager.RTC_WAKEUP,
                            calMethod(calendar.timeInMillis),
                            intervalMillis,
                            sender
                        )
                    }
                }
            }
        }

        /**
         * 若时间已过，则顺延一天
         */
        private fun calMethod(dateTime: Long): Long {
            var result = dateTime
            // Example: at 22:00 a request for 07:30 gives today 07:30, which is not later than
            // now, so 86,400,000 ms is added and the alarm fires tomorrow at 07:30. A time exactly
            // equal to now is also pushed a day.
            if (result <= System.currentTimeMillis()) {
                result = dateTime + AlarmManager.INTERVAL_DAY
            }
            return result
        }

    }

}
