/*
 * Shows the account-and-security screen: a title bar with a back icon that finishes the activity,
 * and an edit entry that opens the password screen. The user's phone number comes from the stored
 * user info.
 */
package com.garsatix.breathe.ui.mine.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.utils.dp2px

class AccountActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_account

    override fun initView() {
        findViewById<TextView>(R.id.titleBarTitle).text = "账号与安全"
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.titleBarIcon).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.jt_back)
            val padV = this@AccountActivity.dp2px(5f).toInt()
            setPadding(0, padV, 0, padV)
            setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.txtEdit).setOnClickListener {
            startActivity(PwdEditActivity::class.java)
        }
    }

    override fun initData() {
        // The !! throws NullPointerException when no user info is stored, so this screen assumes a
        // logged-in user.
        val userInfo = UserInfoUtils.getUserInfo()!!
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed fallback
        // number.
        if (TextUtils.isEmpty(userInfo.phone)) {
            findViewById<TextView>(R.id.txtPhone).text = "13800000000"
        } else {
            // Only reached with a non-empty phone, so the template never renders "null".
            findViewById<TextView>(R.id.txtPhone).text = "${userInfo.phone}"
        }
    }
}
