/*
 * Reports a failed trend load. HttpError code 1 is only logged, since the request already ran the
 * code-1 UI callback. Every other error dismisses loading and toasts a message.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI

internal fun handleNetWorkDataError(e: Throwable, fragment: NewTrendFragment) {
    when (e) {
        is HttpError -> when (e.code) {
            1 -> LSLogI(e.toString())
            else -> {
                val errTip: String = e.message!!
                fragment.dismissLoading()
                fragment.showToast(errTip)
            }
        }
        else -> {
            // Non-HttpError exceptions get their user text from LSHttp.handleEx.
            val errTip: String = LSHttp.handleEx(e)
            fragment.dismissLoading()
            fragment.showToast(errTip)
        }
    }
}
