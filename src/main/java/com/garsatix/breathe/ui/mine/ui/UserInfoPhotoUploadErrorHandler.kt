/*
 * Handles failures of the user-info flow behind an avatar change. An HTTP error with code 1 is
 * only logged. Every other failure dismisses the loading state and shows the same fixed
 * avatar-failure toast. Non-HTTP exceptions are first passed to LSHttp.handleEx.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.LSLogI

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<UserInfo>>.handleUploadError(activity: UserInfoActivity, e: Throwable) {
    when (e) {
        is HttpError -> {
            // Code 1 was already handled by LSHttpFlow1Callback in uploadUserInfo, so it is only
            // logged.
            if (e.code != 1) {
                e.message!!
                activity.dismissLoading()
                activity.showToast("修改头像失败")
            } else {
                LSLogI(e.toString())
            }
        }
        else -> {
            LSHttp.handleEx(e)
            activity.dismissLoading()
            activity.showToast("修改头像失败")
        }
    }
}
