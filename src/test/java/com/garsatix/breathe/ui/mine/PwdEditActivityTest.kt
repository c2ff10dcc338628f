/*
 * Changes the password from AccountActivity. The test signs in with a known password and opens
 * PwdEditActivity from the intent the edit link started. It submits a wrong old password once,
 * then the right one. After each attempt Server.loginCode checks the server: in this test 0 means
 * that phone and password log in, and 2 means they are refused. Last, it checks that the session
 * that made the change still answers.
 */
package com.garsatix.breathe.ui.mine

import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
import com.garsatix.breathe.open
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.type
import com.garsatix.breathe.ui.mine.ui.AccountActivity
import com.garsatix.breathe.ui.mine.ui.PwdEditActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Change the password from the account screen. */
@RunWith(RobolectricTestRunner::class)
class PwdEditActivityTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        val phone = signedIn(pwd = "old123")
        val account = open(AccountActivity::class.java)
        // The account screen shows the phone number that signedIn returned.
        assertEquals(phone, account.findViewById<TextView>(R.id.txtPhone).text.toString())
        account.click(R.id.txtEdit)
        // Opening with the started intent gives the edit screen the same extras the account screen
        // sent.
        val edit = open(PwdEditActivity::class.java, shadowOf(account).nextStartedActivity)

        // The new password is typed the same way twice, so only the wrong old password can make
        // the attempt fail.
        edit.type(R.id.etOldPwd, "old124")
        edit.type(R.id.etPwd, "new123")
        edit.type(R.id.etPwd1, "new123")
        edit.click(R.id.btnRegister)
        waitUntil { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        // After the refusal the old password still logs in.
        assertEquals(0, Server.loginCode(phone, "old123"))

        // Only the old-password field is retyped; the two new fields keep new123.
        edit.type(R.id.etOldPwd, "old123")
        edit.click(R.id.btnRegister)
        // On success the screen closes, so the toast is read after it finishes.
        waitUntil { edit.isFinishing }
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, Server.loginCode(phone, "new123"))
        assertEquals(2, Server.loginCode(phone, "old123"))
        // the phone that changed it stays logged in
        assertEquals(0, Server.post("fun" to "basicinfo", "sessionid" to UserInfoUtils.getSessionId()!!)["code"].asInt)
    }
}
