/*
 * Tests the logout and account-delete buttons of MainActivity's Mine tab under Robolectric,
 * against the server from the AgainstServer rule. Both tests go through confirmOnMineTab, which
 * checks the question in the dialog before going on. Each then expects LoginPwdActivity to be
 * started and UserInfoUtils to be signed out. The delete test also asks the server that the old
 * session and the phone number are gone.
 */
package com.garsatix.breathe.ui.mine

import android.os.Looper
import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log out and delete the account, from the Mine tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @get:Rule
    val server = AgainstServer()

    /** The main screen on its Mine tab, with the button clicked and its question confirmed. */
    private fun confirmOnMineTab(button: Int, question: String): MainActivity {
        val main = open(MainActivity::class.java)
        main.click(R.id.tabMine)
        // Runs the work the tab click posted to the main looper, so the tab's views exist before
        // the button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        main.click(button)
        // This is the most recently shown dialog, which is the one the button just opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(question, dialog.findViewById<TextView>(R.id.txtDesc).text.toString())
        // In this dialog txtCancel is the view the tests tap to go ahead.
        dialog.findViewById<TextView>(R.id.txtCancel).performClick()
        return main
    }

    @Test
    fun logoutForgetsTheSessionAndOpensTheLoginScreen() {
        // Starting signed in means the later checks on isLogin and getUserInfo show that logout
        // cleared them.
        signedIn()
        val main = confirmOnMineTab(R.id.btnLogout, "是否退出?")
        // nextStartedActivity takes the intent main started; component!! fails if that intent
        // names no explicit component.
        assertEquals(LoginPwdActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(UserInfoUtils.isLogin())
        assertEquals(null, UserInfoUtils.getUserInfo())
    }

    @Test
    fun deleteRemovesTheAccountFromTheServer() {
        // A fixed password lets the login attempt at the end use credentials that worked before
        // the deletion.
        val phone = signedIn(pwd = "abc123")
        // Read before deleting, because afterwards UserInfoUtils is signed out.
        val session = UserInfoUtils.getSessionId()!!
        val main = confirmOnMineTab(R.id.btnZhuxiao, "是否注销?")
        // Deletion waits on a server reply, so the test polls until the screen finishes rather
        // than checking at once.
        waitUntil { main.isFinishing }
        assertEquals(LoginPwdActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(UserInfoUtils.isLogin())
        // Code 1 for basicinfo means the old session is no longer accepted; PwdEditActivityTest
        // reads code 0 as a live session.
        assertEquals(1, Server.post("fun" to "basicinfo", "sessionid" to session)["code"].asInt)
        assertEquals("该手机号未注册", Server.post("fun" to "login", "phone" to phone, "pwd" to "abc123")["msg"].asString)
    }
}
