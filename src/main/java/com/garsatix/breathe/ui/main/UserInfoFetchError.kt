/*
 * Catch handler that turns any upstream exception into one failed Result emitted downstream, so
 * collectors receive errors as values.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.ui.login.data.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取用户基础信息异常处理
 */
class UserInfoFetchError : suspend (FlowCollector<Result<UserInfo>>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Result<UserInfo>>, exception: Throwable) {
        flow.emit(
            Result.failure(
                exception
            )
        )
    }

}
