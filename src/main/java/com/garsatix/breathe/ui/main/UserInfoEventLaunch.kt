package com.garsatix.breathe.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 获取用户基础信息Flow 发起
 */
class UserInfoEventLaunch(private val params: Map<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only upstream failures reach UserInfoFetchError; exceptions thrown inside the collector
        // are not caught here.
        flow(UserInfoFetchFlow(params))
            .catch(UserInfoFetchError())
            .collect(UserInfoCollector())
    }
}
