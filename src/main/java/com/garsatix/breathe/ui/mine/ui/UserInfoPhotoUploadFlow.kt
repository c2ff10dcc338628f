/*
 * Posts the parameters through the shared Retrofit HttpApi and turns the response into a UserInfo
 * result. Code 0 may flag a new registration and then emits the parsed data. Code 1 posts the UI
 * callback before throwing, and any other code throws an HttpError. The thrown error goes to the
 * catch operator that wraps this flow, which is handleUploadError in launchPhotoUpload.
 */
package com.garsatix.breathe.ui.mine.ui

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

suspend fun FlowCollector<Result<UserInfo>>.uploadUserInfo(params: Map<String, Any>) {
    // Subtracting "sessionid" keeps the session id out of the logged map without changing params.
    LSLogI("http post request =====>" + (params - "sessionid"))
    val result = LSHttp.retrofit.create(HttpApi::class.java).post(params)
    LSLogI("http post response  =====>" + GsonUtils.toJson(result))
    when (result.code) {
        0 -> {
            // Only the string "1" counts; it sets newRegist and clears both stop-bang flags before
            // the emit.
            if (result.newphone != null && "1" == result.newphone) {
                UserInfoUtils.newRegist = true
                UserInfoUtils.withNoStopBang = false
                UserInfoUtils.hasStopBang = false
            }
            // A missing data field falls back to "{}" before parsing.
            emit(Result.success(GsonUtils.fromJson(result.data ?: "{}", UserInfo::class.java)))
        }
        1 -> {
            // Code 1 posts LSHttpFlow1Callback to the UI thread before throwing; the error handler
            // then only logs it.
            ThreadPool.runUITask(LSHttpFlow1Callback)
            throw HttpError(result.code, result.msg)
        }
        else -> {
            throw HttpError(result.code, result.msg)
        }
    }
}
