/*
 * Builds a one-shot flow that posts the parameters through HttpApi, logs the request and the
 * response, and branches on the response code. Code 0 emits the parsed data, and any other code
 * throws HttpError for the caller's catch.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun postUserInfoFlow(params: Map<*, *>): Flow<Result<String>> = flow {
    LSLogI("http post request =====>" + params)
    val service: HttpApi = LSHttp.retrofit.create(HttpApi::class.java)
    val result = service.post(params as Map<String, Any?>)
    LSLogI("http post response  =====>" + GsonUtils.toJson(result))
    if (result.code == 0) {
        // A newphone value of "1" marks a new registration and clears both StopBang flags in
        // UserInfoUtils.
        if (result.newphone != null && "1" == result.newphone)
        {
            UserInfoUtils.newRegist = true
            UserInfoUtils.withNoStopBang = false
            UserInfoUtils.hasStopBang = false
        }

    } else if (result.code == 1) {
        // Code 1 first schedules LSHttpFlow1Callback on the UI thread, then still throws so that
        // collection stops.
        ThreadPool.runUITask(LSHttpFlow1Callback)
        throw HttpError(result.code, result.msg)
    } else {
        throw HttpError(result.code, result.msg)
    }

    emit(Result.success(GsonUtils.fromJson(result.data ?: "{}", String::class.java)))
}
