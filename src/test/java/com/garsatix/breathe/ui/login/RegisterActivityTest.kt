/*
 * Covers the two flows that the login screen opens RegisterActivity for, sign-up and password
 * reset; which one runs depends on the link clicked. fill() does the shared part. It follows the
 * link and opens the started screen, then asks for an SMS code and waits for the sent toast. Only
 * then does it read the code from the test server and type both passwords. Results are checked
 * through Server.loginCode: 0 is expected for the password now set, and 2 for the one replaced by
 * a reset.
 */
package com.garsatix.breathe.ui.login

import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
import com.garsatix.breathe.newPhone
import com.garsatix.breathe.open
import com.garsatix.breathe.type
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import com.garsatix.breathe.ui.login.ui.RegisterActivity
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Register and reset a forgotten password, both on RegisterActivity opened from the login screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    @get:Rule
    val server = AgainstServer()

    /** Opens RegisterActivity from the login screen's link, sends a code to phone and types it with pwd twice. */
    private fun fill(link: Int, phone: String, pwd: String, pwd1: String = pwd): RegisterActivity {
        val login = open(LoginPwdActivity::class.java)
        login.click(link)
        val screen = open(RegisterActivity::class.java, shadowOf(login).nextStartedActivity)
        screen.type(R.id.etPhone, phone)
        screen.click(R.id.btnSendCode)
        // Waiting here makes sure the send request was made before the code is read from the
        // server.
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        screen.type(R.id.etCode, Server.sms(phone))
        screen.type(R.id.etPwd, pwd)
        // pwd1 defaults to pwd, so a caller passes it only to make the two fields differ.
        screen.type(R.id.etPwd1, pwd1)
        return screen
    }

    @Test
    fun registerMakesAnAccountThatLogsInAndDifferentPasswordsAreRefused() {
        val phone = newPhone()
        val register = fill(R.id.txtRegister, phone, "abc123", "abc124")
        register.click(R.id.btnRegister)
        // Read at once with no wait, unlike the steps that need the server.
        assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast())

        register.type(R.id.etPwd1, "abc123")
        register.click(R.id.btnRegister)
        waitUntil { register.isFinishing }
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, Server.loginCode(phone, "abc123"))
    }

    @Test
    fun resetSetsTheNewPasswordInPlaceOfTheOld() {
        val phone = newPhone()
        Server.register(phone, "old123")
        val reset = fill(R.id.txtFindPwd, phone, "new123")
        // The same activity shows the reset title when opened from the find-password link.
        assertEquals("找回密码", reset.findViewById<TextView>(R.id.titleBarTitle).text.toString())
        reset.click(R.id.btnRegister)
        waitUntil { reset.isFinishing }
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast())
        assertEquals(0, Server.loginCode(phone, "new123"))
        assertEquals(2, Server.loginCode(phone, "old123"))
    }
}
