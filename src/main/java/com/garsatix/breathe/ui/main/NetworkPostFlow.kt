/*
 * Builds a cold flow that posts the request map through the Retrofit HttpApi, logs both the
 * request and the response, and turns the reply into either a parsed OneDayInfo or an HttpError.
 * No request is sent until the flow is collected, as loadNetworkLaunchBlock does.
 */
package com.garsatix.breathe.ui.main

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun networkPostFlow(map: Map<String, Any>): Flow<Result<OneDayInfo>> {
    return flow<Result<OneDayInfo>> {
        LSLogI("http post request =====>$map")
        val api = LSHttp.retrofit.create(HttpApi::class.java)

        val data = api.post(map)
        LSLogI("http post response  =====>${GsonUtils.toJson(data)}")

        // Any nonzero code throws an HttpError that carries the code and message. Code 1 also
        // posts LSHttpFlow1Callback to the UI thread before throwing.
        if (data.code != 0) {
            if (data.code == 1) {
                ThreadPool.runUITask(LSHttpFlow1Callback)
            }
            throw HttpError(code = data.code, msg = data.msg)
        } else {
            // A newphone value of "1" marks a new registration and clears both StopBang flags
            // before the report is emitted.
            if (data.newphone != null && "1" == data.newphone) {
                UserInfoUtils.newRegist = true
                UserInfoUtils.withNoStopBang = false
                UserInfoUtils.hasStopBang = false
            }
            // A null data field is replaced by "{}", so parsing still receives a JSON object
            // instead of null.
            emit(
                Result.success(
                    GsonUtils.fromJson(
                        data.data ?: "{}",
                        OneDayInfo::class.java
                    )
                )
            )
        }
    }
}
