/*
 * Keeps recording tasks keyed by an id the caller chooses, and switches the recording service on
 * or off. startRecord gives a new RecordTask its own fresh file path, starts it and stores it;
 * stopRecord removes it and stops it. So getRecordFilePath returns a real path only between those
 * two calls, and "" otherwise. The service calls pick the local or remote service from
 * UserInfoUtils.isLocalAnalyse, so that flag must be the same at start and stop.
 */
package com.garsatix.breathe.audio

import android.content.Context
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.audio.listener.OnRecordListener
import com.garsatix.breathe.audio.task.RecordTask
import com.garsatix.breathe.utils.UserInfoUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

object RecordManager {

    private val taskPool = HashMap<String, RecordTask>()

    fun startRecord(id: String, listener: OnRecordListener? = null) {
        // Starting again with an id that is still live throws rather than replacing the running
        // task.
        if (taskPool.containsKey(id)) {
            throw RuntimeException("record task id not again start")
        }
        val recordTask = RecordTask()
        recordTask.onRecordStateListener = listener
        recordTask.recordFilePath = generateRecordFilePath()
        recordTask.startRecord()
        // The task is stored only after startRecord returns, so a task whose start throws never
        // enters the pool.
        taskPool[id] = recordTask
    }

    fun stopRecord(id: String) {
        taskPool.remove(id)?.stopRecord()
    }

    fun getRecordFilePath(id: String): String {
        return taskPool[id]?.recordFilePath ?: ""
    }

    fun generateRecordFilePath(): String {
        // The millisecond pattern keeps file names distinct unless two starts fall in the same
        // millisecond.
        val time = SimpleDateFormat("yyyyMMddHHmmssSSS").format(Date())
        val fileName = "record_$time.pcm"
        val baseDir = LSApp.self.getExternalFilesDir(null)!!.absolutePath + File.separator + "record"
        val recordDir = File(baseDir)
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        return recordDir.absolutePath + File.separator + fileName
    }

    fun startService(context: Context) {
        UserInfoUtils.isRecording = true
        if (UserInfoUtils.isLocalAnalyse) {
            RecordLocalService.start(context)
        } else {
            RecordRemoteService.start(context)
        }
    }

    fun stopService(context: Context) {
        UserInfoUtils.isRecording = false
        if (UserInfoUtils.isLocalAnalyse) {
            RecordLocalService.stop(context)
        } else {
            RecordRemoteService.stop(context)
        }
    }
}
