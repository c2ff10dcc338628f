/*
 * Posts the parameters through Retrofit's HttpApi, logs the request and response, and maps the
 * response code to either an emitted success or a thrown HttpError for the caller's catch.
 */
package com.garsatix.breathe.ui.main

import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.requestData(params: Map<*, *>) {
    LSLogI("http post request =====>$params")
    LSHttp.retrofit.create(HttpApi::class.java).post(params as Map<String, Any?>).also {
        LSLogI("http post response " + " =====>" + GsonUtils.toJson(it))

        when (it.code) {
            1 -> {
                // Code 1 first schedules LSHttpFlow1Callback on the UI thread, then throws, so
                // nothing is emitted.
                ThreadPool.runUITask(LSHttpFlow1Callback)
                throw HttpError(it.code, it.msg)
            }
            // Code 0 is success; a null data field becomes "{}" before it is parsed.
            0 -> {
                // A newphone value of "1" marks a newly registered user and clears both stop-bang
                // flags.
                if (it.newphone != null && "1" == it.newphone) {
                    // 新增
                    UserInfoUtils.newRegist = true
                    UserInfoUtils.withNoStopBang = false
                    UserInfoUtils.hasStopBang = false
                }
                // 返回结果码正常
                emit(Result.success (
                    GsonUtils.fromJson(it.data ?: "{}", String::class.java)
                ))
            }
            else -> throw HttpError(it.code, it.msg)
        }
    }
}
