/*
 * Phone-number and SMS-code login screen. The send-code button checks the phone length and
 * requests an SMS (fun=smssend). The login button checks both inputs and requests a session id
 * (fun=loginsms), then saves it in UserInfoUtils. With that session id, two requests run side by
 * side: basicinfo saves the user info and leads on to MainActivity, and getStopbang only updates
 * the stop-bang fields in UserInfoUtils. The password-login link replaces this screen with
 * LoginPwdActivity.
 */
package com.garsatix.breathe.ui.login.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.leaf.library.StatusBarUtil
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.login.data.StopBang
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mine.ui.UserInfoActivity
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.getTextString
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//手机号验证码登录页面
class LoginPhoneActivity : BaseActivity() {
    /**
     * StatusBarUtil is applied before super.onCreate, so the window is set transparent before the
     * base class's setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForWindow(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initData() {
    }

    override fun initView() {
        btnLogin.setOnClickListener {
            val phone = etPhone.getTextString()
            val smsCode = etCode.getTextString()
            // Only the length is checked, not the characters, so any 11-character entry passes and
            // a 10-character one is rejected. The code must likewise be exactly 6 characters.
            if (phone.length != 11) {
                showToast("输入的手机格式不对")
                return@setOnClickListener
            }
            if (smsCode.length != 6) {
                showToast("输入的验证码格式不对")
                return@setOnClickListener
            }
            showLoading("请稍等...")
            lifecycleScope.launch {
                // The value emitted by this flow carries the session id, which is unwrapped with
                // getOrNull in collect.
                LSHttp.flow1<String>(mapOf("fun" to "loginsms", "phone" to phone, "smscode" to smsCode)).catch {
                    val message: String
                    if (it is HttpError) {
                        // An HttpError with code 1 is only logged: the catch returns early, so the
                        // inline tip is not shown and dismissLoading is not called here.
                        if (it.code == 1) {
                            LSLogI(it.toString())
                            return@catch
                        }
                        message = it.message!!
                    } else {
                        message = LSHttp.handleEx(it)
                    }
                    // login errors are shown inline under the input instead of as a toast
                    dismissLoading()
                    txtTips.visibility = View.VISIBLE
                    txtTips.text = message
                    // The underline is recoloured to mark the error. Nothing in this file sets it
                    // back or hides txtTips again.
                    lineTips.setBackgroundColor(Color.parseColor("#FFFE2780"))
                }.collect {
                    // The !! throws if the result holds no value, so storing the session id and
                    // both follow-up requests only happen for a non-null id.
                    val sessionId = it.getOrNull()!!
                    UserInfoUtils.setSessionId(sessionId)
                    // Runs alongside the getStopbang request. This one uses lifecycleScope and is
                    // cancelled if still pending when the activity is destroyed; getStopbang is not.
                    lifecycleScope.launch {
                        // Needs the session id saved just above; the fetched UserInfo decides
                        // where the user goes next.
                        LSHttp.flow1<UserInfo>(mapOf("sessionid" to sessionId, "fun" to "basicinfo"))
                            .catch {
                                if (it is HttpError) {
                                    if (it.code == 1) {
                                        LSLogI(it.toString())
                                    } else {
                                        val message = it.message!!
                                        dismissLoading()
                                        showToast(message)
                                    }
                                } else {
                                    val message = LSHttp.handleEx(it)
                                    dismissLoading()
                                    showToast(message)
                                }
                            }.collect {
                                // On success, MainActivity is started first and UserInfoActivity
                                // second, but the second only when isPerfectInfo returns false.
                                // This screen then finishes either way.
                                dismissLoading()
                                UserInfoUtils.setUserInfo(it.getOrNull()!!)
                                startActivity(MainActivity::class.java)
                                if (!UserInfoUtils.isPerfectInfo()){
                                    startActivity(UserInfoActivity::class.java)
                                }
                                finish()
                            }
                    }
                    // GlobalScope ties this request to no lifecycle, and its result goes only to
                    // UserInfoUtils, never to views of this activity.
                    GlobalScope.launch {
                        LSHttp.flow1<StopBang>(mapOf("sessionid" to sessionId, "fun" to "getStopbang"))
                            .catch {
                                // Any failure, including a code-1 HttpError, clears hasStopBang
                                // before the error is logged or handled.
                                UserInfoUtils.hasStopBang = false
                                if (it is HttpError) {
                                    if (it.code == 1) {
                                        LSLogI(it.toString())
                                    } else {
                                        it.message!!
                                    }
                                } else {
                                    LSHttp.handleEx(it)
                                }
                            }.collect { r ->
                                val data = r.getOrNull() ?: return@collect
                                // A null stopbang counts as 0. For example, 3 stores the data and
                                // sets hasStopBang true, while 0 or null sets it false and leaves
                                // the stored stopBang untouched.
                                val level = data.stopbang ?: 0
                                if (level > 0) {
                                    UserInfoUtils.stopBang = data
                                    UserInfoUtils.hasStopBang = true
                                } else {
                                    UserInfoUtils.hasStopBang = false
                                }
                            }
                    }
                }
            }
        }
        // Finishing here means going back from the password screen does not return to this one.
        txtPwdLogin.setOnClickListener {
            startActivity(LoginPwdActivity::class.java)
            finish()
        }
        // Only the phone length is validated before the SMS request is sent.
        btnSendCode.setOnClickListener {
            val phone = etPhone.getTextString()
            if (phone.length != 11) {
                showToast("输入的手机格式不对")
                return@setOnClickListener
            }
            showLoading("请稍等...")
            lifecycleScope.launch {
                LSHttp.flow1<String>(mapOf("fun" to "smssend", "phone" to phone)).catch {
                    if (it is HttpError) {
                        if (it.code == 1) {
                            LSLogI(it.toString())
                        } else {
                            val message = it.message!!
                            dismissLoading()
                            showToast(message)
                        }
                    } else {
                        val message = LSHttp.handleEx(it)
                        dismissLoading()
                        showToast(message)
                    }
                }.collect {
                    // The !! throws on an empty result, so the success toast and
                    // btnSendCode.start() run only when a value came back.
                    it.getOrNull()!!
                    dismissLoading()
                    showToast("验证码已发送")
                    btnSendCode.start()
                }
            }
        }
    }

}
