/*
 * Submits the user's sex, age, height and weight: settingInfo posts a request map into info, and
 * infoResult switches each new map to a fresh LSHttp.post call, so observers see only the latest
 * request's result.
 */
package com.garsatix.breathe.ui.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.garsatix.breathe.base.BaseViewModel
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.utils.UserInfoUtils

class PerfectInfoVM : BaseViewModel() {

    private val info: MutableLiveData<Map<String, String>> =
        MutableLiveData<Map<String, String>>()

    val infoResult = Transformations.switchMap(info) {
        LSHttp.post<String>(it)
    }

    fun settingInfo(sex: String, age: Int, height: Int, weight: Int) {
        // postValue allows calls off the main thread, and a null session id throws before anything
        // is posted.
        info.postValue(
            mapOf(
                Pair("fun", "basicset"),
                Pair("sessionid", UserInfoUtils.getSessionId()!!),
                Pair("sex", sex),
                Pair("age", age.toString()),
                Pair("height", height.toString()),
                Pair("weight", weight.toString()),
            )
        )
    }
}
