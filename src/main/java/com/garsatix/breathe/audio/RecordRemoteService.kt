/*
 * Records audio as a started Android service and uploads it in consecutive time sections while
 * recording runs. onRecordBuffer adds each buffer's size to currentRecordLen, and once that count
 * reaches totalSize it uploads the section. uploadRecordBuffer turns the counted length into a
 * duration, reads the bytes from sectstart to sectend and moves sectstart forward. onRecordStop
 * uploads the remainder on an IO coroutine, or stops the upload task, and then updates or deletes
 * the last stored record.
 */
package com.garsatix.breathe.audio

import android.content.Context
import android.content.Intent

import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.audio.data.RecordConstants
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordEvent
import com.garsatix.breathe.audio.listener.OnRecordListener
import com.garsatix.breathe.audio.task.RecordUploadNewTask
import com.garsatix.breathe.utils.FileUtils
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RecordRemoteService : RecordService(), OnRecordListener {

    /**
     * Lazy, so the upload task is created and started by whichever upload or stop call uses it
     * first.
     */
    private val uploadTask: RecordUploadNewTask by lazy { RecordUploadNewTask().apply { start() } }
    private var currentRecordLen = 0L
    /**
     * Set before the final upload so that upload passes true as its last argument.
     */
    private var isStop: Boolean = false
    private val job = CoroutineScope(Dispatchers.IO)
    private var sectstart = 0L
    private var sectend = 0L

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, RecordRemoteService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, RecordRemoteService::class.java))
        }
    }

    override fun onRecordStop() {
        // When not logged in, only the upload task is stopped: super.onRecordStop is not called,
        // no event is posted and the record entry is left unchanged.
        if (!UserInfoUtils.isLogin()) {
            uploadTask.stop(false)
        } else {
            super.onRecordStop()
            EventBusUtils.post(RecordEvent().apply { type = 1 })
            isStop = true
            job.launch {
                //结束后判断录音时间是否超过30分钟
                if (!isAnalyseRecord()) {
                    LSLogE("uploadRecordBuffer---录音结束，本次录音时间低于30分钟，不用计算分贝值了")
                    uploadTask.stop(false)
                } else {
                    //上传剩余的数据
                    uploadRecordBuffer()
                }
                // The last record gets an end time and type 2; if it is too short for analysis,
                // its audio file is deleted here and its database row in collect, otherwise the
                // row is updated.
                RecordDBManager.getLastRecordInfo()
                    .map {
                        it?.apply {
                            endTime = System.currentTimeMillis()
                            type = 2
                            if (!isAnalyseRecord()) {
                                //删除录音文件
                                FileUtils.deleteFile(File(recordFilePath))
                            }
                        }
                        return@map it
                    }
                    .collect {
                        if (it != null) {
                            if (!isAnalyseRecord()) {
                                //删除数据库信息
                                LSLogE("录音时间不足30分钟，不做分析")
                                RecordDBManager.deleteRecordInfo(it)
                            } else {
                                RecordDBManager.updateRecordInfo(it)
                            }
                        }
                    }
            }
        }
    }

    override fun onRecordBuffer(buffer: ByteArray, totalSize: Long) {
        super.onRecordBuffer(buffer, totalSize)
        // The count is compared before this buffer is added. With totalSize 100, a count of 100
        // and a 20-byte buffer, the 100 counted bytes are uploaded and the count restarts at 20.
        if (currentRecordLen >= totalSize) {
            uploadRecordBuffer()
            currentRecordLen = buffer.size.toLong()
        } else {
            currentRecordLen += buffer.size
        }
    }

    /**
     * 上传录音数据
     */
    @Synchronized
    private fun uploadRecordBuffer() {
        // Synchronized because it runs from both the buffer callback and the IO coroutine in
        // onRecordStop, so section bounds cannot interleave.
        sectend = sectstart + RecordConstants.caleDuration(currentRecordLen)
        LogUtils.write("需要上传时间区间：${sectstart}----${sectend}")
        val bytes = getRecordBytes(sectstart, sectend)
        uploadTask.setCurrentRecordId(currentRecordId)
        uploadTask.upload(sectstart, sectend, bytes, isStop)
        // Sections stay contiguous, because the next one starts exactly where this one ended.
        sectstart = sectend
    }
}
