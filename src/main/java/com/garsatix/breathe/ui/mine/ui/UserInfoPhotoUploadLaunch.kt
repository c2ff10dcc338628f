/*
 * Builds a cold flow that runs uploadUserInfo and sends any exception to handleUploadError. The
 * request starts only when collect runs.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.ui.login.data.UserInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun CoroutineScope.launchPhotoUpload(activity: UserInfoActivity, params: Map<String, Any>) {
    val uploadFlow = flow<Result<UserInfo>> {
        uploadUserInfo(params)
    }.catch { e ->
        handleUploadError(activity, e)
    }
    // Collect suspends until the request succeeds or the error handler finishes.
    uploadFlow.collect(UserInfoPhotoUploadCollector(activity))
}
