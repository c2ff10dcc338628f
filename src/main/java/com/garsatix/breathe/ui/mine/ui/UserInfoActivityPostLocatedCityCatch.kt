/*
 * Turns a failed post into UI feedback. HttpErrors with code 1 are only logged, and every other
 * failure hides the loading indicator and shows a toast.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI

fun UserInfoActivity.handlePostLocatedCityError(e: Throwable) {
    if (e is HttpError) {
        if (e.code == 1) {
            LSLogI(e.toString())
        } else {
            dismissLoading()
            showToast(e.message!!)

        }
    } else {
        // For exceptions that are not HttpError, LSHttp.handleEx supplies the message text.
        val s = LSHttp.handleEx(e)
        dismissLoading()
        showToast(s)

    }
}
