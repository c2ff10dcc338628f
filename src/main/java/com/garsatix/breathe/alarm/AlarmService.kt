/*
 * Runs a timer that, while the alarm flag is set, compares the stored alarm hour and minute with
 * the current clock. At the matching minute it clears the flag and stops the recording service.
 * onCreate schedules the task, onStartCommand marks the service as running in AlarmManager, and
 * onDestroy releases the wake lock, cancels the timer and clears that mark.
 */
package com.garsatix.breathe.alarm

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import com.garsatix.breathe.audio.RecordManager
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

// 闹铃服务，每10秒检测一次
class AlarmService : Service() {
    /**
     * Created on first use inside the timer task. The partial lock keeps the CPU running while the
     * screen is off and is held from the first tick until onDestroy.
     */
    private val wakeLock by lazy {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, packageName)
    }

    private val timer = Timer()

    /**
     * Runs on the Timer's own background thread, not on the main thread.
     */
    private val task = object : TimerTask() {
        override fun run() {
            if (!wakeLock.isHeld) {
                wakeLock.acquire()
            }
            val isSetAlarmClock = AlarmManager.isSetAlarm()
            if (!isSetAlarmClock) {
                LSLogI("未设置闹钟 isSetAlarmClock:$isSetAlarmClock")
                return
            }
            val alarmData = AlarmManager.getAlarmData()
            val hourOfDay = alarmData.hourOfDay
            val minute = alarmData.minute
            LogUtils.write("闹钟设置时间：" + hourOfDay + " : " + minute)
            // 当前时间
            val calendar: Calendar = Calendar.getInstance()
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)
            LogUtils.write("当前时间：" + currentHour + " : " + currentMinute)
            // 闹钟时间到了
            if (hourOfDay == currentHour && minute == currentMinute) {
                LogUtils.write("----------闹钟时间到了-----------")
                // 关闭闹钟
                AlarmManager.setAlarm(false)
                // 关闭录音服务
                RecordManager.stopService(this@AlarmService)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val calendar: Calendar = Calendar.getInstance()
        val second = calendar.get(Calendar.SECOND)
        // 首次延时
        val fistDelay = (60 - second) * 1000L
        LogUtils.write("开启闹钟服务-延时fist检测：$fistDelay")
        timer.schedule(task, fistDelay, 10 * 1000L)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null // 不需要Binder进行组件间交互
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AlarmManager.isAlarmServiceConn = true
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // instance's onCreate then schedules a fresh timer.
        return START_STICKY
    }

    override fun onDestroy() {
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
        task.cancel()
        timer.cancel()
        AlarmManager.isAlarmServiceConn = false
        super.onDestroy()
        LogUtils.write("关闭闹钟服务")
    }

}
