package com.garsatix.breathe.ui.recording

import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Night
import com.garsatix.breathe.Server
import com.garsatix.breathe.newUserOptions
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * With the isLocalAnalyse setting off, the night goes to the server as audio, and the server
 * analyses it: 62 minutes of a snore every 5 s, silent from 30:35 to 31:30 (in its second half hour,
 * the first being left out as on the phone).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteRecordingTest {
    @get:Rule
    val server = AgainstServer()

    @Test
    fun theServerIsToldTheStart_getsTheAudioMinuteByMinute_andFindsTheSnoringAndTheBreathingStopInIt() {
        signedIn()
        val session = UserInfoUtils.getSessionId().toString()
        newUserOptions()
        UserInfoUtils.isLocalAnalyse = false
        try {
            Night.allowMicrophone()
            val quiet = 1835..1889
            val night = Night(listOf(quiet))
            val before = System.currentTimeMillis()
            night.tap()
            waitUntil { night.services.sync(); "RecordRemoteService" in night.services.names }
            // as on a phone, each minute is sent before the next one is heard
            val sent = { ShadowLog.getLogs().count { it.msg.contains("上传成功") } }
            val cut = { ShadowLog.getLogs().count { it.msg.contains("需要上传时间区间") } }
            repeat(62) {
                night.hear(60)
                waitUntil(30_000) { sent() == cut() }
            }
            assertTrue(cut() >= 61)
            night.hear(5)
            night.tap()
            night.ended()
            waitUntil(60_000) { Server.post("fun" to "lastreport", "sessionid" to session)["code"].asInt == 0 }
            val held = Server.post("fun" to "lastreport", "sessionid" to session)["data"].asJsonObject
            assertTrue(held["startTime"].asLong in before..System.currentTimeMillis())
            // the length of the audio sent, in ms: every minute whole, and the last 5 s if they were
            // read before the stop
            assertTrue(held["duration"].asLong in listOf(62 * 60_000L, (62 * 60 + 5) * 1000L))
            val apnea = held.getAsJsonObject("apnea")
            assertEquals(1, apnea["apneatimes"].asInt)
            val stop = apnea.getAsJsonArray("area").map { it.asJsonObject }.single { it["obvious"].asInt == 1 }
            assertTrue(stop["starttime"].asLong in (quiet.first - 5) * 1000L until (quiet.last + 1) * 1000L)
            val snore = held.getAsJsonObject("snore")
            assertTrue(snore["total"].asInt > 0)
            val snoring = snore.getAsJsonArray("area").map { it.asJsonObject["starttime"].asLong }
            assertTrue(snoring.isNotEmpty() && snoring.all { it >= 1800_000L })
            assertTrue(snoring.none { it in (quiet.first + 5) * 1000L until (quiet.last - 4) * 1000L })
        } finally {
            UserInfoUtils.isLocalAnalyse = true
        }
    }
}
