/*
 * Turns the saved session id into a LiveData of the user's basic info. getUserInfo posts the id
 * into a private trigger, and switchMap starts a new IO-dispatcher request for each posted id. The
 * single success or failure Result of that request is exposed through userInfoResult.
 */
package com.garsatix.breathe.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.garsatix.breathe.base.BaseViewModel
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

class MainVM : BaseViewModel() {
    private val userInfo = MutableLiveData<String>()
    val userInfoResult: LiveData<Result<UserInfo>> = Transformations.switchMap(userInfo) {
        loadUserInfoResult(it)
    }

    private fun loadUserInfoResult(params: String) =
        liveData(Dispatchers.IO) {
            val event = flow<Result<UserInfo>> {
                UserInfoFetchFlow(
                    map = mapOf(
                        Pair("sessionid", params),
                        Pair("fun", "basicinfo")
                    )
                )(this)
            }.catch {
                UserInfoFetchError()(this, it)
            }.single()
            emit(event)
        }

    fun getUserInfo() {
        userInfo.postValue(SPUtils.getString("sessionId", ""))
    }
}
