/*
 * Sends login and profile requests through LSHttp and exposes the results as LiveData, using
 * switchMap so that each posted value starts a new LSHttp.post. getUserInfo reads the stored
 * session id, posts it to trigger the basic-info request, and also fetches stopbang data into
 * UserInfoUtils.
 */
package com.garsatix.breathe.ui.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.garsatix.breathe.base.BaseViewModel
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.login.data.StopBang
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils

class LoginVM : BaseViewModel() {

    //登录
    private val login = MutableLiveData<Map<String, String>>()
    /**
     * The switchMap only runs while loginResult has an active observer, so a login posted with no
     * observer does not send a request.
     */
    val loginResult: LiveData<Result<String>> = Transformations.switchMap(login) {
        LSHttp.post<String>(it)
    }

    //用户基础信息
    private val userInfo = MutableLiveData<String>()
    val userInfoResult: LiveData<Result<UserInfo>> = Transformations.switchMap(userInfo) {
        LSHttp.post<UserInfo>(
            mapOf(
                "sessionid" to it,
                "fun" to "basicinfo"
            )
        )
    }

    fun login(phone: String, pwd: String) {
        login.postValue(mapOf("phone" to phone, "pwd" to pwd,"fun" to "login"))
    }

    fun getUserInfo() {
        val sessionId = SPUtils.getString("sessionId", "")
        userInfo.postValue(sessionId)
        // The !! throws if SPUtils.getString returns null.
        LSHttp.request(null, mapOf("sessionid" to sessionId!!, "fun" to "getStopbang"), StopBang::class.java){
            it.getOrNull()?.let {
                // hasStopBang becomes true only for a non-null stopbang above zero, so a null or
                // zero value sets it to false, and a failed request leaves both fields unchanged.
                if (it.stopbang?.let { s -> s > 0 } == true){//有鼾症信息
                    UserInfoUtils.stopBang = it
                    UserInfoUtils.hasStopBang = true
                }else{
                    UserInfoUtils.hasStopBang = false
                }
            }
        }
    }
}
