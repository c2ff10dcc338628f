package com.garsatix.breathe.ui.main

import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Server
import com.garsatix.breathe.open
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.platform.app.InstrumentationRegistry

/** The profile is fetched again when the main screen opens and when the app comes back to the foreground. */
@RunWith(RobolectricTestRunner::class)
class ProfileRefreshTest {

    @get:Rule
    val server = AgainstServer()

    private fun changedElsewhere(nick: String) =
        Server.post("fun" to "basicset", "sessionid" to UserInfoUtils.getSessionId()!!, "nick" to nick)

    /** Lets the fetches under way end. */
    private fun settle() {
        Thread.sleep(500)
        waitUntil { true }
    }

    @Test
    fun profileChangedOnTheServerIsReadOnOpeningAndOnReturningToTheForeground() {
        signedIn()
        changedElsewhere("夜猫子")
        val main = open(MainActivity::class.java)
        waitUntil { UserInfoUtils.getUserInfo()!!.nick == "夜猫子" }
        settle()

        // in the background nothing is fetched; back in the foreground the change is read and stored
        val system = InstrumentationRegistry.getInstrumentation()
        system.callActivityOnPause(main)
        system.callActivityOnStop(main)
        changedElsewhere("早起鸟")
        settle()
        assertEquals("夜猫子", UserInfoUtils.getUserInfo()!!.nick)
        system.callActivityOnRestart(main)
        system.callActivityOnStart(main)
        system.callActivityOnResume(main)
        waitUntil { UserInfoUtils.getUserInfo()!!.nick == "早起鸟" }
        assertTrue(SPUtils.getString("userInfo", "")!!.contains("早起鸟"))
    }
}
