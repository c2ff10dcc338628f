/*
 * Takes the string result of an upload flow and, on the activity's lifecycle scope, starts the
 * user-info request through launchPhotoUpload with the stored session id and the "basicinfo"
 * function name.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.utils.SPUtils

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * 图片上传 - 字符串结果采集器
 */
class UserInfoPhotoStringCollector(
    private val activity: UserInfoActivity
) : FlowCollector<Result<String>> {
    override suspend fun emit(value: Result<String>) {
        val photoUrl = value.getOrNull()!!
        val params = mapOf(
            "sessionid" to SPUtils.getString("sessionId", "")!!,
            "fun" to "basicinfo"
        )
        // The request runs in a new coroutine on the activity's lifecycle scope, so emit returns
        // without waiting for it.
        activity.lifecycleScope.launch {
            launchPhotoUpload(activity, params)
        }
    }
}
