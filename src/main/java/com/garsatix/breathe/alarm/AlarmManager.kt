/*
 * Stores one alarm's on/off flag and its time as JSON in preferences, and answers whether that
 * alarm is due. setAlarm and setAlarmDate write this state, and isSetAlarm and getAlarmData read
 * it back. isAlarmOver combines both with isToday. start and stop control AlarmService, which sets
 * isAlarmServiceConn while it runs and reads the same stored state on every timer tick.
 */
package com.garsatix.breathe.alarm

import android.content.Context
import android.content.Intent
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.ui.recording.ui.data.AlarmData
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.SPUtils
import java.util.Calendar

object AlarmManager {

    /**
     * Set true by AlarmService.onStartCommand and reset to false in its onDestroy, so it tracks
     * whether the service has been started and not yet destroyed.
     */
    var isAlarmServiceConn = false

    // 设置闹铃开关
    fun setAlarm(isOpen: Boolean) {
        SPUtils.put("alarmClock", isOpen)
    }

    // 是否设置了闹铃
    fun isSetAlarm(): Boolean = SPUtils.getBoolean("alarmClock", false)


    /**
     * 设置日期
     *
     * @param hourOfDay 小时
     * @param minute 分钟
     * @param time 毫秒 时间戳
     */
    fun setAlarmDate(hourOfDay: Int, minute: Int, time: Long) {
        // Read-modify-write: the stored JSON is loaded, id grows by one on every call, the time
        // fields are replaced and the whole object is written back. Calling it twice therefore
        // raises id by two. "{}" is the fallback when nothing is stored yet.
        val alarmJson = SPUtils.getString("alarm", "{}")
        val alarmData = GsonUtils.fromJson(
            alarmJson,
            AlarmData::class.java)
        alarmData.let {
            it.id += 1
            it.hourOfDay = hourOfDay
            it.minute = minute
            it.time = time
            SPUtils.put("alarm", GsonUtils.toJson(it))
        }
    }

    // 获取设置的时间
    fun getAlarmData(): AlarmData {
        val json = SPUtils.getString("alarm", "{}")
        // Parses the stored JSON again on each call, so changes to the returned object are not
        // saved unless they are written back through setAlarmDate.
        return GsonUtils.fromJson(json, AlarmData::class.java)
    }

    // 启动service
    fun start(context: Context) {
        val intent = Intent(context, AlarmService::class.java)
        context.startService(intent)
    }

    // 关闭service
    fun stop(context: Context) {
        val intent = Intent(context, AlarmService::class.java)
        context.stopService(intent)
    }

    // 传入的时间是否为今天
    fun isToday(time: Long): Boolean {
        // Compares only the calendar year, month and day of both instants in the default time zone
        // and ignores the clock time, so 00:05 and 23:55 on the same date give true.
        val currentTime: Calendar = Calendar.getInstance()
        val currentYear = currentTime[Calendar.YEAR]
        val currentMonth = currentTime[Calendar.MONTH]
        val currentDay = currentTime[Calendar.DATE]
        val setTime: Calendar = Calendar.getInstance()
        setTime.timeInMillis = time
        val setYear = setTime[Calendar.YEAR]
        val setMonth = setTime[Calendar.MONTH]
        val setDay = setTime[Calendar.DATE]
        LogUtils.write("当前日期:$currentYear-$currentMonth-$currentDay 闹钟设置日期:$setYear-$setMonth-$setDay")
        return currentYear == setYear && currentMonth == setMonth && currentDay == setDay
    }

    // 闹钟时间是否已到（设置日期为今天且当前时间不早于闹钟时间）
    fun isAlarmOver(): Boolean {
        val isSetAlarmClock = isSetAlarm()
        // While the flag is off, the stored time is not read at all and the result is false.
        if (!isSetAlarmClock) {
            LSLogI("未设置闹钟 isSetAlarmClock:$isSetAlarmClock")
            return false
        }
        val alarmData = getAlarmData()
        val hourOfDay = alarmData.hourOfDay
        val minute = alarmData.minute
        val time = alarmData.time

        // 当前时间
        val calendar: Calendar = Calendar.getInstance()
        // The result compares minutes since midnight. An alarm at 7:30 gives 450, and a current
        // time of 7:45 gives 465, so 465 >= 450 returns true. It stays true for the rest of that
        // day, and from midnight on isToday fails.
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        LogUtils.write("闹钟时间：" + hourOfDay + ":" + minute + " " + "当前时间:" + currentHour + ":" + currentMinute)
        // 传入的日期是否为当前日期  当前时间是否已到达闹钟时间
        return isToday(time) && currentHour * 60 + currentMinute >= hourOfDay * 60 + minute
    }

}
