/*
 * Ends a signed-in user's session on the server, then opens the main screen and checks that the
 * app signs out and moves to the login screen. The session ends because the password is reset
 * through the server replacement, using the same SMS code path the app uses. Only after that reset
 * is MainActivity opened.
 */
package com.garsatix.breathe.ui

import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Server
import com.garsatix.breathe.open
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A session the server has ended sends the app to the login screen. */
@RunWith(RobolectricTestRunner::class)
class SessionEndedTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun theMainScreenOfAnEndedSessionGivesWayToTheLoginScreen() {
        val phone = signedIn()
        // the password is reset on another phone, which ends every session of the account
        Server.post("fun" to "smssend", "phone" to phone)
        // resetpwd needs the code that smssend just made. Server.sms reads that code back from the
        // replacement.
        Server.post("fun" to "resetpwd", "phone" to phone, "smscode" to Server.sms(phone), "pwd" to "new123")

        val main = open(MainActivity::class.java)
        // The main screen does not finish at once when it opens, so the test polls until it does.
        waitUntil { main.isFinishing }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(UserInfoUtils.isLogin())
        // This takes the first start the application has queued, so LoginPwdActivity must be the
        // first activity launched after the session ends.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginPwdActivity::class.java.name, next.component!!.className)
    }
}
