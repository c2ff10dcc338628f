/*
 * Sends one analysis-sync request built from params. On success it marks syncItem as synced and
 * saves it to the database on a background coroutine. Request errors are caught upstream in the
 * flow and only logged, so a failed upload leaves syncItem's sync flag unchanged.
 */
package com.garsatix.breathe.ui.main

import androidx.lifecycle.lifecycleScope
import com.garsatix.breathe.audio.data.LocalAnalyseTb
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CheckSyncAnalyseTask(
    private val params: Map<String, String>,
    private val item: LocalAnalyseTb,
    private val syncItem: LocalAnalyseTb,
    private val activity: MainActivity
) {
    suspend fun execute() {
        LSHttp.flow1<String>(params)
            .catch { e ->
                when (e) {
                    is HttpError -> {
                        // HttpError code 1 goes only to the info log; any other code is passed to
                        // LogUtils.write together with item's id.
                        if (e.code == 1) {
                            LSLogI(e.toString())
                        } else {
                            LogUtils.write("checkSyncAnalyse upload error:${e.message!!}  id:${item.id}")
                        }
                    }
                    else -> {
                        // Exceptions other than HttpError are turned into text by LSHttp.handleEx
                        // before they are logged.
                        LogUtils.write("checkSyncAnalyse upload error:${LSHttp.handleEx(e)}  id:${item.id}")
                    }
                }
            }.collect {
                // a failed result is not expected here
                it.getOrNull()!!
                LogUtils.write("checkSyncAnalyse upload success id ${syncItem.id}")
                // lifecycleScope ties the update to the activity, so the update is cancelled if
                // the activity is destroyed first; Dispatchers.IO keeps the database write off the
                // main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    syncItem.sync = true
                    RecordDBManager.updateAnalyse(syncItem)
                }
            }
    }
}
