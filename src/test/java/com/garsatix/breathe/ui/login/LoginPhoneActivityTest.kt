/*
 * Logs in through the SMS-code screen with a phone the server replacement has never seen. It asks
 * for a code, enters a wrong one and expects the error under the input, then enters the right one.
 * It then checks the screens that follow, the user saved by the app, and that the server knows the
 * stored session.
 */
package com.garsatix.breathe.ui.login

import android.view.View
import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
import com.garsatix.breathe.newPhone
import com.garsatix.breathe.open
import com.garsatix.breathe.type
import com.garsatix.breathe.ui.login.ui.LoginPhoneActivity
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mine.ui.UserInfoActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Log in with an SMS code; an unknown phone gets an account. */
@RunWith(RobolectricTestRunner::class)
class LoginPhoneActivityTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun theCodeSentToThePhoneLogsInAndAWrongOneIsShownUnderTheInput() {
        val phone = newPhone()
        val login = open(LoginPhoneActivity::class.java)

        login.type(R.id.etPhone, phone)
        login.click(R.id.btnSendCode)
        // The code is read from the server only once the app shows that sending worked, so
        // Server.sms is asked after the code exists.
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        val code = Server.sms(phone)

        // The wrong code is chosen to differ from the real one whatever the real one is.
        login.type(R.id.etCode, if (code == "000000") "111111" else "000000")
        login.click(R.id.btnLogin)
        val tips = login.findViewById<TextView>(R.id.txtTips)
        waitUntil { tips.visibility == View.VISIBLE }
        assertEquals("验证码错误", tips.text.toString())

        login.type(R.id.etCode, code)
        login.click(R.id.btnLogin)
        waitUntil { login.isFinishing }
        // Each nextStartedActivity call takes the next queued start. These two lines therefore
        // also check that UserInfoActivity was started before MainActivity.
        assertEquals(UserInfoActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // the server registered the new phone and said so with newphone "1"
        assertTrue(UserInfoUtils.newRegist)
        assertEquals(phone, UserInfoUtils.getUserInfo()!!.phone)
        // The profile is read with the session id the app stored. A match on the phone shows that
        // this session is live on the server.
        val info = Server.post("fun" to "basicinfo", "sessionid" to UserInfoUtils.getSessionId()!!)
        assertEquals(phone, info["data"].asJsonObject["phone"].asString)
    }
}
