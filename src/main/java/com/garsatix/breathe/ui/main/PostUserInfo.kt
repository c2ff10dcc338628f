/*
 * Posts the given parameters through the Retrofit HttpApi and emits the response as a
 * Result<UserInfo> to the receiving collector, or throws HttpError. Code 0 parses data as UserInfo
 * and sets the first-registration flags; code 1 first hands LSHttpFlow1Callback to the UI thread
 * and then throws; every other code throws at once.
 */
package com.garsatix.breathe.ui.main

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Result<UserInfo>>.postUserInfo(params: Map<String, Any?>) {
    LSLogI("http post request =====>$params")
    val response = LSHttp.retrofit.create(HttpApi::class.java)
        .post(params)
    LSLogI("http post response  =====>${GsonUtils.toJson(response)}")
    when (response.code) {
        0 -> {
            // A newphone of "1" marks a first registration; null or any other value leaves these
            // flags as they were.
            if (response.newphone != null && "1" == response.newphone) {
                // 表示是第一次注册
                UserInfoUtils.newRegist = true
                UserInfoUtils.withNoStopBang = false
                UserInfoUtils.hasStopBang = false
            }
            emit(
                Result.success(
                    GsonUtils.fromJson<UserInfo>(
                        response.data ?: "{}",
                        UserInfo::class.java
                    )
                )
            )
        }
        1 -> {
            // The callback is handed to ThreadPool.runUITask before the throw, so it is scheduled
            // even though the flow then fails.
            ThreadPool.runUITask(LSHttpFlow1Callback)
            throw HttpError(response.code, response.msg)
        }
        else -> throw HttpError(response.code, response.msg)
    }
}
