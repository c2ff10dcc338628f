/*
 * Decides what happens after a HealthIndex request fails. An HttpError with code 1 is only logged,
 * and every other error is logged and followed 3 s later by a HealthIndexErrorRetry for the
 * activity. The collector is accepted but never emitted to.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import com.garsatix.breathe.utils.ThreadPool
import kotlinx.coroutines.flow.FlowCollector

class HealthIndexErrorHandler(val activity: MainActivity) {
    suspend operator fun invoke(con: FlowCollector<Result<HealthIndex?>>, e: Throwable) {
        when (e) {
            is HttpError -> {
                when (e.code) {
                    1 -> {
                        LSLogI(e.toString())
                    }

                    else -> {
                        LogUtils.write("healthindex 请求失败，3s后需要重试${e.message!!}")
                        ThreadPool.runTaskDelay(3 * 1000, HealthIndexErrorRetry(activity))
                    }
                }
            }

            else -> {
                // The local e shadows the parameter and holds whatever LSHttp.handleEx returns,
                // and that value is what gets logged.
                val e = LSHttp.handleEx(e)
                LogUtils.write("healthindex 请求失败，3s后需要重试$e")
                ThreadPool.runTaskDelay(3 * 1000, HealthIndexErrorRetry(activity))
            }
        }
    }
}
