/*
 * Reports a failed picked-city post. HttpErrors with code 1 are only logged, while every other
 * failure hides loading and shows a toast.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI

fun UserInfoActivity.handlePostPickedCityError(e: Throwable) {
    if (e is HttpError) {
        if (e.code == 1) {
            LSLogI(e.toString())
        } else {
            dismissLoading()
            showToast(e.message!!)

        }
    } else {
        val s = LSHttp.handleEx(e)
        dismissLoading()
        showToast(s)

    }
}
