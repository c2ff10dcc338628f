package com.garsatix.breathe.audio.task

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Base64
import com.midevan.common.utils.EventBusUtils
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.audio.RecordManager
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordEvent
import com.garsatix.breathe.audio.data.RecordUpload
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.UserInfoUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.StringBuffer
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class RecordUploadNewTask : HandlerThread("RecordUploadNewTask") {

    internal class UploadEmptyError : Exception()

    internal class UploadHandler(looper: Looper) : Handler(looper) {

        companion object {
            const val EMPTY = 0  //暂无可上传的数据
            const val UPLOAD = 1 //正在上传队列中数据
            const val SUCCESS = 2 //上传成功
        }

        var currentRecordId: Long = 0L
        private var awaitCount = 0 //记录上传队列中需要上传的个数

        private var status = EMPTY

        var sectend: Long = 0L

        fun isStop(): Boolean {
            return !UserInfoUtils.isRecordServiceConnect
        }

        /**
         * While an upload is running, further UPLOAD messages are only counted in awaitCount, so
         * one segment is in flight at a time and each SUCCESS starts at most one more.
         */
        override fun handleMessage(msg: Message) {
            if (status == UPLOAD) {
                if (msg.what == UPLOAD) {
                    LSLogI("上传需要等待的数据个数:${++awaitCount}")
                    LogUtils.write("上传需要等待的数据个数:${awaitCount}")
                    return
                }
            }
            status = msg.what
            when (status) {
                UPLOAD -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        flow {
                            val data = RecordDBManager.getSyncUploadInfo(currentRecordId)
                                ?: throw UploadEmptyError()
                            emit(data)
                        }
                        .catch {
                            obtainMessage(EMPTY).sendToTarget()
                            // An empty query ends the task only once the recording service has
                            // disconnected; otherwise the handler waits for the next UPLOAD.
                            if (it is UploadEmptyError) {
                                LSLogI("暂无需要上传的数据了:" + isStop())
                                LogUtils.write("暂无需要上传的数据了:" + isStop())
                                if (isStop()) {
                                    stop(false)
                                }
                            } else {
                                it.message?.let {
                                    LSLogI(it)
                                    LogUtils.write("查询异常:" + isStop())
                                }
                                if (isStop()) {
                                    stop(false)
                                }
                            }
                        }
                        .collect { data ->
                            sectend = data.sectend
                            upload(data)
                        }
                    }
                }
                SUCCESS -> {
                    //数据上传完成，检查队列中是否需要继续上传
                    if (awaitCount > 0) {
                        LogUtils.write(
                            StringBuffer("当前上传队列个数:${awaitCount},")
                                .append("取出一个，剩余个数：${--awaitCount}").toString()
                        )
                        sendUploadMsg()
                    } else if (isStop()) {
                        //结束录音，上传最后的数据
                        LogUtils.write("结束录音，上传最后的数据")
                        sendUploadMsg()
                    } else {
                        LogUtils.write("等待新数据上传...\n--------------------------------")
                    }
                }
            }

        }

        suspend fun upload(data: RecordUpload) {
            val params = LinkedHashMap<String, String>()
            params["fun"] = "audiopushcomp"
            params["sessionid"] = "${UserInfoUtils.getSessionId()}"
            params["sectstart"] = "${data.sectstart}"
            params["sectend"] = "${data.sectend}"
            LogUtils.write("上传参数：sectstart=${data.sectstart}  sectend=${data.sectend}")

            params["audiodata"] = data.base64
            // Errors other than codes 1 and 4 wait 10 seconds and resend the same segment with no
            // retry limit. status stays UPLOAD meanwhile, so new segments queue in awaitCount.
            LSHttp.flow1<String>(params)
                .catch {
                    if (it !is HttpError) {
                        val msg = LSHttp.handleEx(it)
                        LSLogE("record upload error:$msg")
                        LogUtils.write("上传失败：$msg\n---------------------------------")
                        delay(10 * 1000)
                        LSLogI("record upload start retry data:$data")
                        upload(data)


                    } else {
                        LSLogE("record upload error:${it.code}  msg:${it.message}")
                        when (it.code) {
                            // Code 1 stops the recording service and posts no SUCCESS, so this
                            // handler stops starting uploads.
                            1 -> {
                                LSLogI("帐号失效，结束上传，停止录音\n---------------------------------------")
                                LogUtils.write("帐号失效，结束上传，停止录音\n---------------------------------------")
                                RecordManager.stopService(LSApp.self)
                            }
                            // Code 4 is treated like a success, so the segment is marked done and
                            // the queue moves on.
                            4 -> {
                                LogUtils.write("服务端已存在，直接跳过进行下一次\n---------------------------------------")
                                sendSuccessMsg(data)
                            }
                            else -> {
                                LogUtils.write("上传失败：服务端返回code:${it.code} msg:${it.message}\n---------------------------------")

                                delay(10 * 1000)
                                LSLogI("record upload start retry data:$data")
                                upload(data)
                            }
                        }
                    }
                }
                .collect {
                    LogUtils.write("上传成功\n---------------------------------------")
                    sendSuccessMsg(data)
                }
        }

        fun sendUploadMsg() {
            obtainMessage(UPLOAD).sendToTarget()
        }

        /**
         * status stays UPLOAD until SUCCESS is handled, so an UPLOAD handled in between is
         * counted. The stored row keeps its range but loses its audio and has sync set to false.
         */
        suspend fun sendSuccessMsg(data: RecordUpload) {
            data.base64 = ""
            data.sync = false
            RecordDBManager.updateUpload(data)
            obtainMessage(SUCCESS).sendToTarget()
        }

        fun stop(isUpload: Boolean) {
            if (isUpload) {
                sendUploadMsg()
            } else {
                // quit() drops any messages still queued. The posted event carries the sectend of
                // the last segment read.
                looper.quit()
                LSLogI("record upload task end")
                LogUtils.tag("record upload task end")
                if (UserInfoUtils.isLogin()) {
                    val postEvent = RecordEvent()
                    postEvent.type = 4
                    postEvent.duration = sectend
                    EventBusUtils.post(postEvent)
                }
            }
        }
    }

    /**
     * HandlerThread.getLooper() returns null until the thread is started, so start() must run
     * before the handler is first used.
     */
    private val handler: UploadHandler by lazy {
        UploadHandler(looper)
    }

    private val job = CoroutineScope(Dispatchers.IO)


    fun setCurrentRecordId(id: Long) {
        handler.currentRecordId = id
    }

    @Synchronized
    private fun compress(data: ByteArray): ByteArray {
        val bos = ByteArrayOutputStream()
        val zipos = ZipOutputStream(bos)
        val entry = ZipEntry("audio")
        zipos.putNextEntry(entry)
        zipos.write(data)
        zipos.close()
        return bos.toByteArray()
    }

    /**
     * Only the first entry is read; input with no entry yields an empty array.
     */
    private fun uncompress(data: ByteArray): ByteArray {
        val bai = ByteArrayInputStream(data)
        val zip = ZipInputStream(bai)
        val bos = ByteArrayOutputStream()
        val entry = zip.nextEntry
        entry?.let {
            val buffer = ByteArray(1024 * 10)
            var len: Int
            // read returns -1 at the end of the entry.
            while (zip.read(buffer, 0, buffer.size).also { len = it } > -1) {
                bos.write(buffer, 0, len)
            }
            zip.close()
        }
        val uncompress = bos.toByteArray()
        bos.close()
        return uncompress
    }

    /**
     * 数据库缓存上传数据
     *
     */
    fun upload(sectstart: Long, sectend: Long, bytes: ByteArray, isStop: Boolean = false) {
        job.launch {
            //将上传的数据缓存到sqlite数据库
            if (handler.currentRecordId == 0L)
                return@launch
            LSLogI("压缩前 len:${bytes.size}")
            val compress = compress(bytes)
            LSLogI("压缩后 len:${compress.size}")
            // Base64.DEFAULT breaks lines every 76 characters.
            val base64 = Base64.encodeToString(compress, 0, compress.size, Base64.DEFAULT)
            RecordDBManager.insertUpload(
                RecordUpload(
                    sectstart,
                    sectend,
                    handler.currentRecordId,
                    base64,
                    true
                )
            )
            if (handler.isStop()) {
                LogUtils.write("结束录音，需要将剩余数据全部上传 sectstart:$sectstart  sectend:$sectend\n---------------------------------------")
            }
            handler.sendUploadMsg()
        }
    }

    fun stop(isUpload: Boolean) {
        handler.stop(isUpload)
    }

}
