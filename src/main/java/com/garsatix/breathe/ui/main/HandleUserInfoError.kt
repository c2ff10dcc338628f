/*
 * Sorts a user-info failure: an HttpError is judged by its code, and any other throwable goes to
 * LSHttp.handleEx.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI

private fun handleUserInfoError(e: Throwable) {
    when (e) {
        is HttpError -> {
            if (e.code != 1) {
                e.message!!
            } else {
                // Code 1 is the code for which postUserInfo runs LSHttpFlow1Callback before
                // throwing, so here it is only logged.
                LSLogI(e.toString())
            }
        }
        else -> LSHttp.handleEx(e)
    }
}
