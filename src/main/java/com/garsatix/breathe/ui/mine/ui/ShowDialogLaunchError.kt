/*
 * Turns a failed post into UI feedback, choosing by error type and HTTP code; both toast branches
 * dismiss loading before showing the message.
 */
package com.garsatix.breathe.ui.mine.ui

import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.LSLogI
import kotlinx.coroutines.flow.FlowCollector

class ShowDialogLaunchError(private val activity: UserInfoActivity) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        if (value is HttpError) {//http 返回错误
            when(value.code){
                // Code 1 was already handed to LSHttpFlow1Callback by ShowDialogLaunchFlow, so
                // here it is only logged and loading is not dismissed.
                1->{
                    LSLogI("$value")
                }
                else ->{
                    value.message!!.apply {
                        activity. dismissLoading()
                        activity. showToast(this)
                    }
                }
            }
        } else {
            LSHttp.handleEx(value).apply {
                activity.dismissLoading()
                activity.showToast(this)
            }
        }
    }
}
