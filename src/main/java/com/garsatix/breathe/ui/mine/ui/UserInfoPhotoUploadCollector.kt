/*
 * Applies a successful user-info result: dismisses loading, stores the UserInfo through
 * UserInfoUtils, then refreshes the screen with initData.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.UserInfoUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 图片上传 - 用户信息采集器
 */
class UserInfoPhotoUploadCollector(
    private val activity: UserInfoActivity
) : FlowCollector<Result<UserInfo>> {
    override suspend fun emit(value: Result<UserInfo>) {
        val userInfo = value.getOrNull()!!
        activity.dismissLoading()
        // 修改个人信息
        UserInfoUtils.setUserInfo(userInfo)
        activity.initData()
    }
}
