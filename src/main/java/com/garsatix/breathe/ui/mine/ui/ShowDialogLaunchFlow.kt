/*
 * Sends params through HttpApi.post on the Retrofit instance from LSHttp, logging request and
 * response, then maps the response code: 0 emits a success result to the collector, and any other
 * code throws HttpError carrying code and msg for the caller's catch.
 */
package com.garsatix.breathe.ui.mine.ui

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.flow.FlowCollector

class ShowDialogLaunchFlow(private val params: Map<String, Any>)  {

    suspend fun emitResult(collector: FlowCollector<Result<String>>) {
        LSLogI("http post request =====>${params}")
        // A new service proxy is created on every call.
        val httpApi=LSHttp.retrofit.create(HttpApi::class.java)
        val result = httpApi.post(params)
        LSLogI("http post response  =====>${GsonUtils.toJson(result)}")
        result.apply {
            when (code) {
                0 -> {//成功
                    // On success, a newphone value of "1" marks a new registration and resets both
                    // stop-bang flags in UserInfoUtils.
                    if (newphone!=null&&"1"==newphone){
                        UserInfoUtils.newRegist=true
                        UserInfoUtils.withNoStopBang=false
                        UserInfoUtils.hasStopBang=false
                    }
                    // A null data field is replaced by "{}" before parsing.
                    val json = data ?: "{}"
                    collector.emit(Result.success(GsonUtils.fromJson(json, String::class.java)))
                }
                1 -> {//操作失败
                    // Code 1 posts LSHttpFlow1Callback to the UI thread, then still throws.
                    ThreadPool.runUITask(LSHttpFlow1Callback)
                    throw HttpError(code, msg)
                }
                else -> {
                    throw HttpError(code, msg)
                }
            }
        }
    }
}
