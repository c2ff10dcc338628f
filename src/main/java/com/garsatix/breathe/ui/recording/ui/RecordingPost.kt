/*
 * Posts the recording params through LSHttp.flow1, reports failures as a toast or a log line, and
 * passes each returned string to startRecord.
 */
package com.garsatix.breathe.ui.recording.ui

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal suspend fun RecordingFragment.postRecording(params: Map<String, Any>) {
    LSHttp.flow1<String>(params)
        .catch {
            if (it is HttpError) {
                // code 1 already triggers a UI task inside LSHttp.flow1, so it is only logged here
                if (it.code == 1) {
                    LSLogI(it.toString())
                } else {
                    showToast(it.message!!)
                }
            }else{
                showToast(LSHttp.handleEx(it))
            }
        }
        .collect {
            startRecord(it.getOrNull()!!)
        }
}
