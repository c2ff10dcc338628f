/*
 * Acts as the catch handler for the record-event flow; it logs each error by kind and emits
 * nothing downstream.
 */
package com.garsatix.breathe.ui.recording.ui

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.flow.FlowCollector

internal class OnRecordEventErrorHandler : suspend (FlowCollector<Result<String>>, Throwable) -> Unit {
    override suspend fun invoke(facade: FlowCollector<Result<String>>, e: Throwable) {
        when (e) {
            is HttpError -> when (e.code) {
                // HttpError code 1 is only logged at info level.
                1 -> LSLogI(e.toString())
                else -> {
                    // Throws if the error has no message, which skips the failure log.
                    e.message!!
                    LSLogE("终止失败")
                }
            }
            else -> {
                // Other exceptions go through LSHttp.handleEx first.
                LSHttp.handleEx(e)
                LSLogE("终止失败")
            }
        }
    }
}
