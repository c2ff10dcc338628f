/*
 * Handles a failed request: an HttpError with code 1 is only logged, and any exception that is not
 * an HttpError goes to LSHttp.handleEx.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.handleRequestError(e: Throwable) {
    if (e is HttpError) {
        when (e.code) {
            1 -> LSLogI(e.toString())
            else -> e.message!!
        }

    } else {
        LSHttp.handleEx(e)
    }
}
