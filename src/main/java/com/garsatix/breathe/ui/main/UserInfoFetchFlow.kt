/*
 * Posts the given form map to the HTTP API and emits the user's basic info as a successful Result.
 * Code 0 parses the data JSON, using an empty object when data is null, and flags new users. Every
 * other code throws HttpError; code 1 first queues a UI-thread callback.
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

/**
 * 获取用户基础信息Flow
 */
class UserInfoFetchFlow(private val map: Map<String, String>) : suspend (FlowCollector<Result<UserInfo>>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Result<UserInfo>>) {
        // 会话id不写入日志
        LSLogI("http post request =====>" + map.mapValues { if (it.key == "sessionid") "***" else it.value })
        val rep = LSHttp.retrofit.create(HttpApi::class.java).post(map)
        LSLogI("http post response  =====>" + GsonUtils.toJson(rep))
        when (rep.code) {
            0 -> {
                //用户基础信息获取成功后，判断用户是新用户还是老用户
                if (rep.newphone != null && "1" == rep.newphone) {
                    UserInfoUtils.newRegist = true
                    UserInfoUtils.withNoStopBang = false
                    UserInfoUtils.hasStopBang = false
                }
                flow.emit(Result.success(GsonUtils.fromJson(rep.data ?: "{}", UserInfo::class.java)))
            }
            1 -> {
                ThreadPool.runUITask(LSHttpFlow1Callback)
                // Throwing after queueing the callback still lets a surrounding catch turn the
                // error into a failure Result.
                throw HttpError(rep.code, rep.msg)
            }
            else -> {
                throw HttpError(rep.code, rep.msg)
            }
        }
    }
}
