/*
 * Posts the request params through the Retrofit HttpApi and turns the BaseApiResult into flow
 * output. Code 0 emits the data string as a success. Code 1 first queues the shared UI callback
 * and then throws, and any other code throws HttpError straight away. The loader's catch handles
 * these throws.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import com.midevan.common.retrofit.BaseApiResult
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.fetchNetWorkData(params: Map<*, *>) {
    var data: String
    LSLogI("http post request =====>$params")
    val api = LSHttp.retrofit.create(HttpApi::class.java)
    val result: BaseApiResult = api.post(params as Map<String, Any?>)
    LSLogI("http post response  =====>" + GsonUtils.toJson(result))
    when (result.code) {
        0 -> {
            // On success, newphone "1" sets newRegist and clears both StopBang flags before the
            // payload is emitted.
            if (result.newphone != null) {
                if ("1" == result.newphone) {
                    UserInfoUtils.newRegist = true
                    UserInfoUtils.withNoStopBang = false
                    UserInfoUtils.hasStopBang = false
                }
            }
            // A null data field falls back to "{}" before parsing.
            data = result.data ?: "{}"
            emit(Result.success(GsonUtils.fromJson(data, String::class.java)))
        }
        1 -> {
            // Code 1 runs the shared LSHttp UI callback before failing.
            ThreadPool.runUITask(LSHttpFlow1Callback)
            throw HttpError(result.code, result.msg)
        }
        else -> {
            throw HttpError(result.code, result.msg)
        }
    }
}
