/*
 * Turns SMS-code, registration and password-reset requests into LSHttp.post calls: each public
 * method posts parameters into a private MutableLiveData, and switchMap maps each value to that
 * request's LiveData result for the UI to observe.
 */
package com.garsatix.breathe.ui.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.garsatix.breathe.base.BaseViewModel
import com.garsatix.breathe.http.LSHttp

//        "smssend" 发送验证码
//        "regist" 注册
//        "resetpwd" 忘记密码
class RegisterVM : BaseViewModel() {


    private val sendCode = MutableLiveData<String>()

    /**
     * Runs only while observed; a newer phone value stops forwarding the previous request's
     * result.
     */
    val sendCodeResult: LiveData<Result<String>> = Transformations.switchMap(sendCode) {
        val params = mapOf("fun" to "smssend", "phone" to it)
        LSHttp.post<String>(params)
    }

    private val register = MutableLiveData<Map<String, String>>()

    // 注册和重置密码共用此结果
    val registerResult: LiveData<Result<String>> = Transformations.switchMap(register) {
        LSHttp.post<String>(it)
    }

    fun sendCode(phone: String) {
        sendCode.postValue(phone)
    }

    fun register(phone: String, code: String, pwd: String) {
        val params = mapOf("phone" to phone, "smscode" to code, "pwd" to pwd, "fun" to "regist")
        register.postValue(params)
    }

    fun reset(phone: String, code: String, pwd: String) {
        val params = mapOf("phone" to phone, "smscode" to code, "pwd" to pwd, "fun" to "resetpwd")
        // Posts to the same trigger as register, so a reset replaces a pending registration
        // result.
        register.postValue(params)
    }
}
