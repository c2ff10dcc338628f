package com.garsatix.breathe.ui.main

import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoCollector : FlowCollector<@kotlin.jvm.JvmSuppressWildcards Result<@kotlin.jvm.JvmSuppressWildcards UserInfo>> {
    override suspend fun emit(value: Result<UserInfo>) {
        // A failed Result throws NullPointerException here instead of keeping the previous
        // userInfo.
        UserInfoUtils.setUserInfo(value.getOrNull()!!)
    }
}
