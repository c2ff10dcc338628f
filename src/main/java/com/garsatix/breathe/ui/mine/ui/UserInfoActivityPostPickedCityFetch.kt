/*
 * Produces a single-value flow that posts the picked-city parameters through HttpApi and checks
 * the response code. Only code 0 reaches the emit, and every other code ends in a thrown
 * HttpError.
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

fun postPickedCityFlow(params: Map<*, *>): Flow<Result<String>> = flow {
    LSLogI("http post request =====>" + params)
    val service: HttpApi = LSHttp.retrofit.create(HttpApi::class.java)
    val result = service.post(params as Map<String, Any?>)
    LSLogI("http post response  =====>" + GsonUtils.toJson(result))
    if (result.code == 0) {
        // When newphone equals "1", UserInfoUtils records a new registration and resets
        // withNoStopBang and hasStopBang to false.
        if (result.newphone != null && "1" == result.newphone)
        {
            UserInfoUtils.newRegist = true
            UserInfoUtils.withNoStopBang = false
            UserInfoUtils.hasStopBang = false
        }

    } else if (result.code == 1) {
        // Code 1 runs LSHttpFlow1Callback on the UI thread before throwing, and the error handler
        // then only logs that code.
        ThreadPool.runUITask(LSHttpFlow1Callback)
        throw HttpError(result.code, result.msg)
    } else {
        throw HttpError(result.code, result.msg)
    }

    emit(Result.success(GsonUtils.fromJson(result.data ?: "{}", String::class.java)))
}
