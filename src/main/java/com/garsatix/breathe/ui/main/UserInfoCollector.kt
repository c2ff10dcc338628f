/*
 * Stores the user from each successful Result<UserInfo>, the type postUserInfo emits; errors
 * thrown by the flow never reach this collector.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoCollector : FlowCollector<@kotlin.jvm.JvmSuppressWildcards Result<@kotlin.jvm.JvmSuppressWildcards UserInfo>> {
    override suspend fun emit(value: Result<UserInfo>) {
        // A failed Result keeps the previous userInfo.
        value.getOrNull()?.let { UserInfoUtils.setUserInfo(it) }
    }
}
