/*
 * Runs one HealthIndex POST and pushes the parsed result into the collector it is given, so it can
 * serve as a flow body. Code 0 emits Result.success. Code 1 and every other code throw an
 * HttpError carrying the response code, and HealthIndexErrorHandler switches on that code to
 * either log or retry.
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

/**
 * 加载HealthIndex
 */
class HealthIndexFetch(val params: Map<String, Any>) {
    suspend operator fun invoke(con: FlowCollector<Result<HealthIndex?>>) {
        LSLogI("http post request =====>$params")
        val apiService = LSHttp.retrofit.create(HttpApi::class.java)
        val response = apiService.post(params)
        LSLogI("http post response  =====>${GsonUtils.toJson(response)}")
        when (response.code) {
            0 -> {
                // Both stop-bang flags are cleared only when newphone is exactly "1"; any other
                // value leaves UserInfoUtils untouched.
                if (response.newphone != null && "1" == response.newphone) {
                    //新手机号注册
                    UserInfoUtils.newRegist = true
                    UserInfoUtils.withNoStopBang = false
                    UserInfoUtils.hasStopBang = false
                }
                // A null data field is parsed as "{}", so the emitted HealthIndex is built from an
                // empty JSON object.
                con.emit(Result.success(GsonUtils.fromJson(response.data ?: "{}", HealthIndex::class.java)))
            }

            1 -> {
                // Code 1 starts LSHttpFlow1Callback on the UI thread before throwing.
                ThreadPool.runUITask(LSHttpFlow1Callback)
                throw HttpError(response.code, response.msg)
            }

            else -> throw HttpError(response.code, response.msg)
        }
    }
}
