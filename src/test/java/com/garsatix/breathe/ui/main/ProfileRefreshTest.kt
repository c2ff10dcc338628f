package com.garsatix.breathe.ui.main

import com.garsatix.breathe.Server
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J12: the profile is fetched again when the main screen opens and when the app comes back to the foreground. */
@RunWith(RobolectricTestRunner::class)
class ProfileRefreshTest {

    private fun changedElsewhere(nick: String) =
        Server.post("fun" to "basicset", "sessionid" to UserInfoUtils.getSessionId()!!, "nick" to nick)

    @Test
    fun profileChangedOnTheServerIsReadOnOpeningAndOnReturningToTheForeground() {
        signedIn()
        changedElsewhere("夜猫子")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { UserInfoUtils.getUserInfo()!!.nick == "夜猫子" }
        Thread.sleep(500)
        waitUntil { true }

        main.pause().stop()
        changedElsewhere("早起鸟")
        main.restart().start().resume()
        waitUntil { UserInfoUtils.getUserInfo()!!.nick == "早起鸟" }
        assertTrue(SPUtils.getString("userInfo", "")!!.contains("早起鸟"))
    }
}
