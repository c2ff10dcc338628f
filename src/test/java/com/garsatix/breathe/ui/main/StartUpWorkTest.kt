/*
 * Checks three jobs the main screen starts on opening: loading the config, loading the health
 * rules, and timing the denoiser. For config and rules, the loaded values are asserted first. The
 * loader is then called directly with a fun name the server refuses ("configx" or "healthrulex"),
 * and nothing may be stored. Once the main looper is advanced by 3 s, the values must come back.
 * The denoiser test checks that the measured time lands in SPUtils on a first start, and that a
 * stored slow time sets the flag on a later start.
 */
package com.garsatix.breathe.ui.main

import android.os.Looper
import com.cynero.test.Denoiser
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import kotlinx.coroutines.runBlocking
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the main screen loads and measures when it starts. */
@RunWith(RobolectricTestRunner::class)
class StartUpWorkTest {

    @get:Rule
    val ends = AgainstServer()

    /**
     * Advances the main looper's clock by 3 s, running whatever was posted with a delay up to
     * then, such as the retries awaited below.
     */
    private fun after3s() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun configIsLoadedAtStartForItsReaders_andAskedAgainWhileItFails() {
        val main = mainScreen()
        waitUntil { UserInfoUtils.getConfig().has("alarmax") }
        assertEquals(3, UserInfoUtils.getConfig().optInt("alarmax", 0))
        assertEquals(5, UserInfoUtils.playExtTime)

        // a refused request stores nothing; 3 s later the config is asked for again
        UserInfoUtils.setConfig("{}")
        // runBlocking runs the refused request to its end, so the next assert sees its result and
        // not a request still under way.
        runBlocking { ConfigRequest(mapOf("fun" to "configx", "sessionid" to UserInfoUtils.getSessionId()!!), main).start() }
        assertFalse(UserInfoUtils.getConfig().has("alarmax"))
        after3s()
        waitUntil { UserInfoUtils.getConfig().optInt("alarmax", 0) == 3 }
    }

    @Test
    fun healthRulesAreLoadedAtStartAndKept_andAskedAgainWhileTheyFail() {
        val main = mainScreen()
        waitUntil { UserInfoUtils.healthIndex != null }
        val rules = UserInfoUtils.healthIndex!!
        assertEquals(listOf(1, 2, 0), rules.disturb.map { it.calctype })
        assertEquals(HealthScope(">=", 15, "<", 30, 6), rules.harm[0].scope[1])
        // kept for the next start
        UserInfoUtils.healthIndex = null
        UserInfoUtils.getHealthIndex()
        assertEquals(rules, UserInfoUtils.healthIndex)

        UserInfoUtils.healthIndex = null
        // Cleared first so that a null afterwards shows the refused request stored nothing.
        runBlocking { healthIndexLaunch(mapOf("fun" to "healthrulex", "sessionid" to UserInfoUtils.getSessionId()!!), main) }
        assertNull(UserInfoUtils.healthIndex)
        after3s()
        waitUntil { UserInfoUtils.healthIndex == rules }
    }

    @Test
    fun denoiserSpeedIsMeasuredOnTheFirstStartOnly() {
        // Set to true first, so seeing it false afterwards shows the measurement ran and judged
        // the phone fast.
        Denoiser.isSlowDenoiser = true
        mainScreen()
        waitUntil { SPUtils.getInt("denoiser", -1) != -1 }
        // one minute of test.pcm is denoised well within 50 s here: not a slow phone
        assertTrue(SPUtils.getInt("denoiser", -1) in 1 until 50_000)
        assertFalse(Denoiser.isSlowDenoiser)

        // a later start takes the time measured before, here a slow phone's, and measures nothing
        SPUtils.put("denoiser", 60_000)
        open(MainActivity::class.java)
        assertTrue(Denoiser.isSlowDenoiser)
        // Reset because the flag lives outside this test and would carry into later ones.
        Denoiser.isSlowDenoiser = false
    }
}
