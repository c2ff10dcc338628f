/*
 * Signs a user in with phone number and password, then loads their profile before leaving the
 * screen. Building the views stops the recording service and alarms, and the login button checks
 * the inputs locally before calling vm.login. Two LiveData observers chain the steps: a session id
 * from loginResult is stored and triggers vm.getUserInfo, and userInfoResult stores the profile
 * and opens the main screen. The loading dialog shown on click stays up until the login fails or
 * the profile result arrives.
 */
package com.garsatix.breathe.ui.login.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.midevan.common.utils.SoftKeyUtils
import com.leaf.library.StatusBarUtil
import com.garsatix.breathe.R
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.audio.RecordManager
import com.garsatix.breathe.base.BaseMVVMActivity
import com.garsatix.breathe.ui.login.data.UserInfo
import com.garsatix.breathe.ui.login.vm.LoginVM
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mine.ui.UserInfoActivity
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_login_pwd.*

class LoginPwdActivity : BaseMVVMActivity<LoginVM>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_pwd
    }

    override fun initView() {
        // The recording service and alarms are stopped each time this screen builds its views.
        RecordManager.stopService(this)
        AlarmManager.stop(this)
        btnLogin.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val pwd = etPwd.text.toString().trim()
            // Only the length is checked, so any 11-character text such as "12345678901" passes;
            // the password only has to be non-empty after trimming.
            if (phone.length != 11) showToast("输入的手机格式不对")
            else {
                if (TextUtils.isEmpty(pwd)) showToast("输入的密码不一致")
                else {
                    // Dismissed by the loginResult observer on failure, otherwise by the
                    // userInfoResult observer.
                    showLoading("请稍等...")
                    vm.login(phone, pwd)
                }
            }
        }
        txtPhoneLogin.setOnClickListener {
            startActivity(LoginPhoneActivity::class.java)
            // This screen finishes so the phone-login screen replaces it instead of stacking on
            // top of it.
            finish()
        }
        txtRegister.setOnClickListener {
            startActivity(RegisterActivity::class.java)
        }
        txtFindPwd.setOnClickListener {
            //找回密码
            val bundle = Bundle()
            // Type 1 puts RegisterActivity into password-reset mode; see its initData.
            bundle.putInt("type", 1)
            startActivity(RegisterActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForWindow(this)
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
    }

    override fun registerObserver() {
        vm.loginResult.observe(this, Observer<Result<String>> {
            // On success the loading dialog is left open, because the profile request still has to
            // finish.
            if (it.isSuccess) {
                val sessionId = it.getOrThrow()
                // The session id is stored before vm.getUserInfo is called.
                UserInfoUtils.setSessionId(sessionId)
                vm.getUserInfo()
                LSLogE("login success sessionId:${sessionId}")
            } else {
                dismissLoading()
                // The !! relies on a failed Result always carrying an exception.
                val excption = it.exceptionOrNull()!!
                showToast(excption.message)
            }
        })
        vm.userInfoResult.observe(this, Observer<Result<UserInfo>> {
            dismissLoading()
            if (it.isSuccess) {
                SoftKeyUtils.hideSoftKeyboard(this)
                val userInfo = it.getOrThrow()
                UserInfoUtils.setUserInfo(userInfo)
                startActivity(MainActivity::class.java)
                // MainActivity is started first, so UserInfoActivity opens above it and closing it
                // returns to the main screen.
                if(!UserInfoUtils.isPerfectInfo()){
                    startActivity(UserInfoActivity::class.java)
                }
                finish()
            } else {
                val excption = it.exceptionOrNull()!!
                showToast(excption.message)
            }
        })
    }
}
