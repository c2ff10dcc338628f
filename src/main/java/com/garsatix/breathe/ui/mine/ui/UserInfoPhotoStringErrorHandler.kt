/*
 * Handles failures of the string upload flow. HTTP errors other than code 1 dismiss the loading
 * state and show the server message. Any other exception shows the text returned by
 * LSHttp.handleEx instead.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<String>>.handleStringError(activity: UserInfoActivity, e: Throwable) {
    when (e) {
        is HttpError -> {
            // Code 1 is only logged, because uploadStringResult already posted LSHttpFlow1Callback for
            // it.
            if (e.code != 1) {
                activity.dismissLoading()
                activity.showToast(e.message!!)
            } else {
                LSLogI(e.toString())
            }
        }
        else -> {
            val message = LSHttp.handleEx(e)
            activity.dismissLoading()
            activity.showToast(message)
        }
    }
}
