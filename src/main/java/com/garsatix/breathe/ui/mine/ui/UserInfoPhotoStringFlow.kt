/*
 * Posts the parameters through the shared Retrofit HttpApi, logs the request and the response, and
 * maps the response code to an emitted string or a thrown HttpError. Code 0 emits the data parsed
 * as a String. Code 1 also posts the UI callback, and every other code only throws. Thrown errors
 * reach the catch operator that wraps the flow.
 */
package com.garsatix.breathe.ui.mine.ui

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传图片 - 字符串结果
 */
suspend fun FlowCollector<Result<String>>.uploadStringResult(params: Map<String, Any>) {
    // Removing "sessionid" from the logged copy keeps the session id out of the request log.
    LSLogI("http post request =====>" + (params - "sessionid"))
    val result = LSHttp.retrofit.create(HttpApi::class.java).post(params)
    LSLogI("http post response  =====>" + GsonUtils.toJson(result))
    when (result.code) {
        0 -> {
            // A newphone value of "1" marks a new registration and clears both stop-bang flags.
            if (result.newphone != null && "1" == result.newphone) {
                UserInfoUtils.newRegist = true
                UserInfoUtils.withNoStopBang = false
                UserInfoUtils.hasStopBang = false
            }
            // A null data field is parsed as "{}".
            emit(Result.success(GsonUtils.fromJson(result.data ?: "{}", String::class.java)))
        }
        1 -> {
            // Code 1 posts LSHttpFlow1Callback to the UI thread before throwing; handleStringError
            // then only logs it.
            ThreadPool.runUITask(LSHttpFlow1Callback)
            throw HttpError(result.code, result.msg)
        }
        else -> {
            throw HttpError(result.code, result.msg)
        }
    }
}
