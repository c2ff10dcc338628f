/*
 * Screen for a signed-in user to change their password. It reads the old password, the new
 * password and its confirmation, checks them on the device, then sends a "chgpwd" request through
 * LSHttp inside lifecycleScope. Two text watchers with the same body keep a mismatch hint in sync
 * while the user types. The button handler repeats the checks before any request is sent. The
 * loading indicator shown before the request is dismissed on success or on any error except
 * HttpError code 1, and success closes the screen.
 */
package com.garsatix.breathe.ui.mine.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.login.ui.view.PasswordEditText
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PwdEditActivity :BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_pwd_edit
    }

    override fun initData() {
    }

    override fun initView() {

        findViewById<TextView>(R.id.titleBarTitle).text="修改密码"


        val leftView = findViewById<ImageView>(R.id.titleBarIcon)
        leftView.visibility = View.VISIBLE
        leftView.setImageResource(R.drawable.jt_back)
        // Converts 5 dp to pixels for the back icon's top and bottom padding; toInt truncates, so
        // 5 dp at density 2.625 gives 13.125 and becomes 13 px.
        val pd = dp2px(this, 5f).toInt()
        leftView.setPadding(0, pd, 0, pd)

        leftView.setOnClickListener(View.OnClickListener {
            finish()
        })

        findViewById<PasswordEditText>(R.id.etPwd).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads both fields rather than only s, so the hint reflects the pair whichever field
            // changed. The hint is hidden while either trimmed field is empty and shown only when
            // both are filled and differ: "abc" against "abd" shows it, while "abc " against "abc"
            // hides it because of trim.
            override fun afterTextChanged(s: Editable?) {
                val pwd = findViewById<PasswordEditText>(R.id.etPwd).text.toString().trim()
                val pwd1 = findViewById<PasswordEditText>(R.id.etPwd1).text.toString().trim()

                val tips = findViewById<TextView>(R.id.txtTips)
                if (pwd.isEmpty() || pwd1.isEmpty()) tips.visibility = View.GONE else tips.visibility = if (pwd == pwd1) View.GONE else View.VISIBLE
            }
        })

        findViewById<PasswordEditText>(R.id.etPwd1).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same rule as the etPwd watcher, so editing the confirmation field also updates the
            // hint.
            override fun afterTextChanged(s: Editable?) {
                val pwd = findViewById<PasswordEditText>(R.id.etPwd).text.toString().trim()
                val pwd1 = findViewById<PasswordEditText>(R.id.etPwd1).text.toString().trim()

                val tips = findViewById<TextView>(R.id.txtTips)
                if (pwd.isEmpty() || pwd1.isEmpty()) tips.visibility = View.GONE else tips.visibility = if (pwd == pwd1) View.GONE else View.VISIBLE
            }
        })

        // Checks run in the order old, new, confirm, match. The first failure shows its toast and
        // returns before showLoading, so no loading indicator is left open.
        findViewById<Button>(R.id.btnRegister).setOnClickListener(View.OnClickListener {

            val oldpwd = findViewById<PasswordEditText>(R.id.etOldPwd).text.toString().trim()
            val pwd = findViewById<PasswordEditText>(R.id.etPwd).text.toString().trim()
            val pwd1 = findViewById<PasswordEditText>(R.id.etPwd1).text.toString().trim()

            if (oldpwd.isEmpty()) {
                showToast("请输入原密码")
                return@OnClickListener
            }

            if (pwd.isEmpty()) {
                showToast("请输入新密码")
                return@OnClickListener;
            }

            if (pwd1.isEmpty()) {
                showToast("请再次输入新密码")
                return@OnClickListener;
            }

            if (pwd != pwd1) {
                showToast("输入的密码不一致")
                return@OnClickListener
            }

            showLoading("请稍等...")
            // LinkedHashMap keeps insertion order, so the map handed to flow1 iterates as fun,
            // newpwd, oldpwd, sessionid.
            val params = LinkedHashMap<String, String>()
            params["fun"] = "chgpwd"
            params["newpwd"] = pwd
            params["oldpwd"] = oldpwd
            params["sessionid"] = UserInfoUtils.getSessionId()!!

            // The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                LSHttp.flow1<String>(params).catch {
                    // code 1 is handled by the HTTP layer itself, so it is only logged here
                    if (it is HttpError) if (it.code == 1) LSLogI(it.toString()) else { val message = it.message!!; dismissLoading(); showToast(message) } else { val message = LSHttp.handleEx(it); dismissLoading(); showToast(message) }
                }.collect {
                    // The !! lets the steps below run only when getOrNull returns a non-null
                    // value.
                    it.getOrNull()!!
                    dismissLoading()
                    showToast("密码修改成功")
                    finish()
                }
            }
        })
    }
}
