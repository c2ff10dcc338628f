/*
 * Uploads one analysis's audio between start and end: the bytes are read, compressed,
 * Base64-encoded and sent with the session id as an analyseaudiocomp request from an IO coroutine.
 * On any failure except an HttpError with code 1, the error is logged and start() reruns the whole
 * pipeline until this instance's retry budget is spent.
 */
package com.garsatix.breathe.audio.data

import android.util.Base64
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.ZipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UploadPcmTask(private val analyseid: Long, private val start: Long, private val end: Long) {

    /**
     * Shared by every retry, because start() reruns on the same object; it is never reset.
     */
    private var retryCount = 0
    companion object {
        const val MAX_RETRY_COUNT = 5
    }
    fun start() {
        ThreadPool.runOtherTask {
            // Rebuilt from the stored bytes on each attempt rather than cached.
            val encodeToString = Base64.encodeToString(
                ZipUtils.compress(
                    RecordLocalAnalyseManager.getRecordBytes(
                        start,
                        end
                    )
                ), Base64.DEFAULT
            )
            val scope = CoroutineScope(Dispatchers.IO)
            val map = mutableMapOf<String, String>()
            map["fun"] = "analyseaudiocomp"
            map["sessionid"] = UserInfoUtils.getSessionId().toString()
            map["analyseid"] = analyseid.toString()
            map["audiodata"] = encodeToString
            scope.launch {
                // Only errors from the request flow reach here; code 1 is logged and ends the task
                // with no retry.
                LSHttp.flow1<String>(map).catch {
                    if (it is HttpError) {
                        if (it.code == 1) {
                            LSLogI(it.toString())
                        } else {
                            LogUtils.write("上传片段失败 analyseid:$analyseid error:${it.message!!} retryCount:$retryCount")
                            // Failures raise the count through 1..5 and each one calls start();
                            // the sixth failure makes it 6, so at most six attempts are made.
                            retryCount++
                            if(retryCount<= MAX_RETRY_COUNT){
                                start()
                            }
                        }
                    } else {
                        val ex = LSHttp.handleEx(it)
                        LogUtils.write("上传片段失败 analyseid:$analyseid error:${ex} retryCount:$retryCount")
                        retryCount++
                        if(retryCount<= MAX_RETRY_COUNT){
                            // Non-HTTP errors use the same budget, and their logged text comes
                            // from LSHttp.handleEx.
                            start()
                        }
                    }
                }.collect {
                    it.getOrNull()!!
                    LogUtils.write("上传片段成功 analyseid:$analyseid")
                }
            }
        }
    }
}
