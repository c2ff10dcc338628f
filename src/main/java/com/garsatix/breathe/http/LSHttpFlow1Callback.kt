package com.garsatix.breathe.http

import android.content.Intent
import com.midevan.common.utils.ToastUtils
import com.garsatix.breathe.app.AppManager
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.utils.UserInfoUtils

/**
 * What a reply with code 1 (the session has expired) sets off, posted to the UI thread with
 * ThreadPool.runUITask: every screen is closed, the user is told, logged out and sent to the
 * password login.
 */
object LSHttpFlow1Callback : () -> Unit {
    override fun invoke() {
        AppManager.finishAllActivity()
        ToastUtils.showShort("登录已失效，请重新登录")
        UserInfoUtils.logout()
        LSApp.self.startActivity(Intent(LSApp.self, LoginPwdActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
