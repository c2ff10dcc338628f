/*
 * Drives the password login screen against the test server. A fresh phone number is registered
 * with a known password, then the screen gets a shortened phone, then a wrong password, then the
 * right one. Each attempt types into both fields and clicks login. The format error is read at
 * once, while the wrong-password toast and the screen finishing are awaited, because they depend
 * on the server's reply. After success, the started activities and the stored profile are checked,
 * and the stored session is used to ask the server for the same account.
 */
package com.garsatix.breathe.ui.login

import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
import com.garsatix.breathe.newPhone
import com.garsatix.breathe.open
import com.garsatix.breathe.type
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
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

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner::class)
class LoginPwdActivityTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun shortPhoneAndWrongPasswordAreToldThenTheRightOneOpensTheMainScreen() {
        val phone = newPhone()
        Server.register(phone, "abc123")
        val login = open(LoginPwdActivity::class.java)

        // take(10) keeps at most ten characters of the number, which the screen refuses as a bad
        // phone format.
        login.type(R.id.etPhone, phone.take(10))
        login.type(R.id.etPwd, "abc123")
        login.click(R.id.btnLogin)
        assertEquals("输入的手机格式不对", ShadowToast.getTextOfLatestToast())

        login.type(R.id.etPhone, phone)
        login.type(R.id.etPwd, "abc124")
        login.click(R.id.btnLogin)
        waitUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }

        login.type(R.id.etPwd, "abc123")
        login.click(R.id.btnLogin)
        waitUntil { login.isFinishing }
        // a new account has no profile yet, so the profile screen opens over the main one
        assertEquals(UserInfoActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // Each nextStartedActivity call takes one started intent off the shadow's list, so the two
        // asserts check two different starts.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(phone, UserInfoUtils.getUserInfo()!!.phone)
        val session = UserInfoUtils.getSessionId()!!
        assertTrue(session.isNotEmpty())
        assertEquals(phone, Server.post("fun" to "basicinfo", "sessionid" to session)["data"].asJsonObject["phone"].asString)
    }
}
