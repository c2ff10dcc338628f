/*
 * Runs the launch screen, which turns the alarm off, shows the app version and then routes the
 * user. On the first launch it shows SplashDialog and waits until the user accepts. Later launches
 * initialise the SDK and navigate after 2 seconds. navPending records that a navigation is
 * scheduled, so onStop can cancel the delayed run and onRestart can post it again.
 */
package com.garsatix.breathe.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.midevan.common.utils.AppUtils
import com.leaf.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.garsatix.breathe.R
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mine.ui.UserInfoActivity
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils

class SplashActivity : AppCompatActivity() , Runnable{

    /**
     * The no-argument Handler binds to the main thread's looper, because it is created while the
     * activity is constructed.
     */
    private val handler = Handler()
    private val KEY = "is_first_splash"
    private var navPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activit_splash)

        AlarmManager.setAlarm(false)

        findViewById<TextView>(R.id.txtVersion).text = "V${AppUtils.getVerName(this)}"

        // A missing value counts as a first launch.
        val isFirst = SPUtils.getBoolean(KEY, true)
        if (isFirst) {
            //第一次启动，提示用户协议
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(SplashDialog(this))
                .show()
        } else {
            // 初始化SDK
            initSDK()
            navPending = true
            // The activity is itself the Runnable, so run() fires after 2000 ms.
            handler.postDelayed(this, 2000)
        }
    }

    override fun run() {
        if (!UserInfoUtils.isLogin()) {
            startActivity(Intent(this, LoginPwdActivity::class.java))
        } else if (SPUtils.getBoolean("isFirst", true) && !UserInfoUtils.isPerfectInfo()) {
            startActivity(Intent(this, MainActivity::class.java ))
            startActivity(Intent(this, UserInfoActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        navPending = false
        // finish() removes the splash screen, so the back button never returns to it.
        finish()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the delayed run here stops navigation from happening while the app is in the
        // background.
        handler.removeCallbacks(this)
    }

    override fun onRestart() {
        super.onRestart()
        // The delay restarts at the full 2 seconds after returning to the app.
        if (navPending) {
            handler.postDelayed(this, 2000)
        }
    }

    /**
     * 同意用户协议
     */
    fun onClickOk() {
        // The flag is stored as false, so the agreement dialog is not shown on later launches.
        SPUtils.put(KEY, false)
        initSDK()
        navPending = true
        handler.postDelayed(this, 2000)
    }

    /**
     * 初始化SDK
     */
    fun initSDK(){
        LSApp.initSDK()
    }
}
