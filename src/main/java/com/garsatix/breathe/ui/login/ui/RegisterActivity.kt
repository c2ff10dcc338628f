/*
 * One screen handles both registration and password reset, chosen by the "type" extra (1 means
 * reset). The submit button checks the phone length, a 6-character code and matching passwords,
 * then calls vm.reset or vm.register, and the send-code button calls vm.sendCode. Two text
 * watchers keep the password-mismatch tip in step with both fields. The observers dismiss the
 * loading dialog, start btnSendCode after a successful send, set new-user flags after a
 * registration and close the screen.
 */
package com.garsatix.breathe.ui.login.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseMVVMActivity
import com.garsatix.breathe.ui.login.vm.RegisterVM
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseMVVMActivity<RegisterVM>() {
    // Defaults to 0 (register). Any value other than 1 takes the register path, but the new-user
    // flags in registerResult are set only for 0.
    private var type = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            // A missing key yields 0, which keeps register mode.
            type = bundle.getInt("type", 0)
            if (type == 1) {
                titleBarTitle.text = "找回密码"
                txtDesc.text = "设置密码"
                etPwd.hint = "新密码"
                etPwd1.hint = "确认新密码"
            }
        }
    }

    override fun initView() {
        // initData sets another title when type is 1, so the title shown depends on the order in
        // which the base class calls initView and initData.
        titleBarTitle.text = "注册"
        btnRegister.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val code = etCode.text.toString().trim()
            val pwd = etPwd.text.toString().trim()
            val pwd1 = etPwd1.text.toString().trim()
            if (phone.length != 11) showToast("输入的手机格式不对")
            else {
                // The code must be exactly 6 characters, so "12345" is rejected.
                if (code.length != 6) showToast("输入的验证码格式不对")
                else {
                    // Both values are trimmed before comparing, so "abc " and "abc" count as
                    // equal.
                    if (pwd != pwd1) showToast("输入的密码不一致")
                    else {
                        showLoading("请稍等...")
                        // Both calls report back through registerResult.
                        if (type == 1) vm.reset(phone, code, pwd) else vm.register(phone, code, pwd)
                    }
                }
            }
        }
        btnSendCode.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            if (phone.length != 11) showToast("输入的手机格式不对")
            else {
                showLoading("请稍等...")
                vm.sendCode(phone)
            }
        }
        // Both watchers share this logic, so editing either field rechecks the pair. The tip stays
        // hidden while either field is empty: "abc" and "" hide it, while "abc" and "abd" show it.
        etPwd.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                val pwd = etPwd.text.toString().trim()
                val pwd1 = etPwd1.text.toString().trim()
                if(pwd.isEmpty() || pwd1.isEmpty()){
                    txtTips.visibility = View.GONE
                }else{
                    txtTips.visibility = if(pwd == pwd1) View.GONE else View.VISIBLE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        etPwd1.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                val pwd = etPwd.text.toString().trim()
                val pwd1 = etPwd1.text.toString().trim()
                if(pwd.isEmpty() || pwd1.isEmpty()){
                    txtTips.visibility = View.GONE
                }else{
                    txtTips.visibility = if(pwd == pwd1) View.GONE else View.VISIBLE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    override fun registerObserver() {
        vm.sendCodeResult.observe(this, Observer<Result<String>> {
            dismissLoading()
            if (it.isSuccess) {
                showToast("验证码已发送")
                // start() is called only after a successful send.
                btnSendCode.start()
            } else {
                val excption = it.exceptionOrNull()!!
                showToast(excption.message)
            }
        })
        vm.registerResult.observe(this, Observer<Result<String>> {
            dismissLoading()
            if (it.isSuccess) {
                // The message depends on type, and the activity finishes in both modes.
                showToast(if (type == 1) "密码已重置" else "注册成功")
                // Only a new registration resets these UserInfoUtils flags; a password reset
                // leaves them unchanged.
                if(type == 0){
                    UserInfoUtils.newRegist = true
                    UserInfoUtils.withNoStopBang = false
                    UserInfoUtils.hasStopBang = false
                }
                finish()
            } else {
                val excption = it.exceptionOrNull()!!
                showToast(excption.message)
            }
        })
    }
}
