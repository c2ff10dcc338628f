/*
 * Reuses ShowDialogLaunchFlow to post the params and treats the emitted string as the new head
 * picture URL, storing it on the cached user info and passing it to the activity.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class UserInfoActivityOpenPhotoResultLaunch(
    private val params: Map<String, Any>,
    private val activity: UserInfoActivity
) {
    suspend fun invokeSuspend() {
        flow { ShowDialogLaunchFlow(params).emitResult(this) }
            .catch {
                // Every upstream failure, HttpError included, goes through LSHttp.handleEx here.
                activity.dismissLoading()
                val msg = LSHttp.handleEx(it)
                activity.showToast(msg)
            }.collect {
                activity.dismissLoading()
                val url = it.getOrNull()!!
                UserInfoUtils.getUserInfo()?.apply {
                    headpic = url
                }
                //更新用户信息
                activity.updateUserHeadImg(url)
            }
    }
}
