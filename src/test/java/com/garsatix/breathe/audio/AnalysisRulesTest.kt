package com.garsatix.breathe.audio

import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Mic
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordLocalAnalyse
import com.garsatix.breathe.audio.data.RecordLocalAnalyseManager
import com.garsatix.breathe.audio.data.RecordLocalSnore
import com.garsatix.breathe.backgroundDone
import com.garsatix.breathe.logged
import com.garsatix.breathe.newUserOptions
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.ui.login.data.StopBang
import com.garsatix.breathe.ui.main.HealthChild
import com.garsatix.breathe.ui.main.HealthIndex
import com.garsatix.breathe.ui.main.HealthScope
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The rules the night's result rests on, through the local-analysis service and its analyser. */
@RunWith(RobolectricTestRunner::class)
class AnalysisRulesTest {
    @get:Rule
    val server = AgainstServer()

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A night of the local-analysis service that began [ms] ago and that its recorder reports as
     * [ms] long, with [found] as the analyser's result; stopped as the app stops it. Gives the raw
     * file and the stored result, null when the night was dropped.
     */
    private fun night(ms: Long, found: RecordLocalAnalyse.() -> Unit = {}): Pair<File, JsonObject?> {
        ShadowLog.clear()
        Mic()
        val service = Robolectric.buildService(RecordLocalService::class.java).create()
        waitUntil { runBlocking { RecordDBManager.getLastRecordInfo(1).first() } != null }
        val row = runBlocking { RecordDBManager.getLastRecordInfo(1).first() }!!
        row.startTime -= ms
        runBlocking { RecordDBManager.updateRecordInfo(row) }
        File(row.path).createNewFile()
        RecordLocalAnalyseManager.localAnalyse.found()
        service.get().onRecordRunning(ms)
        service.destroy()
        waitUntil { logged("上传本地分析结果完成") || logged("录音时间不足30分钟，不做分析") }
        val kept = runBlocking { RecordDBManager.getLastRecordInfo(2).first() }
        return File(row.path.removeSuffix("-d")) to kept?.let { JsonParser.parseString(it.localAnalyse).asJsonObject }
    }

    private fun scope(min: String, minValue: Int, max: String, maxValue: Int, index: Int) = HealthScope(min, minValue, max, maxValue, index)

    @Test
    fun healthRulesAddTheIndexOfEveryScopeTheirMeasureFallsIn_andSynthesizeWeighsTheSums() {
        signedIn()
        newUserOptions()
        UserInfoUtils.stopBang = StopBang(stopbang = 2)
        // each index a bit of its own, so the sum tells which scopes matched
        UserInfoUtils.healthIndex = HealthIndex(
            disturb = listOf(HealthChild(0, listOf(  // max dB 60, on the edge of each bound
                scope(">=", 60, "", 0, 1), scope(">", 60, "", 0, 2),
                scope("", 0, "<=", 60, 4), scope("", 0, "<", 60, 8),
                scope(">=", 60, "<=", 60, 16), scope(">=", 60, "<", 70, 32), scope(">", 50, "<=", 60, 64),
                scope(">", 60, "<", 70, 128), scope(">=", 50, "<", 60, 256), scope(">", 60, "<=", 70, 512),
            ))),
            harm = listOf(
                HealthChild(1, listOf(scope(">=", 45, "<=", 45, 1))),  // avg dB 45
                HealthChild(2, listOf(scope(">", 12, "<", 13, 2))),    // snoring 1 h of 8: 12.5 %
                HealthChild(3, listOf(scope(">=", 4, "<=", 5, 4))),    // 40 stops in 8 h: AHI 5
                HealthChild(4, listOf(scope(">=", 30, "<=", 30, 8))),  // longest stop 30.999 s: 30
                HealthChild(5, listOf(scope(">=", 66, "<=", 66, 16))), // 2 of 3 areas at 40 dB or more
                HealthChild(9, listOf(scope(">=", 0, "", 0, 32))),     // no such measure
            ),
        )
        val (_, a) = night(8 * 3600_000L) {
            snore.maxdb = 60f
            snore.avgdb = 45f
            snore.snoretime = 3600_000L
            snore.area = listOf(40f, 39.9f, 50f).map { RecordLocalSnore.Area().apply { avgdb = it } }.toMutableList()
            apnea.apneatimes = 40
            apnea.maxtime = 30_999L
        }
        assertEquals(1 + 4 + 16 + 32 + 64, a!!.getAsJsonObject("snore")["disturb"].asInt)
        assertEquals(66, a.getAsJsonObject("snore")["bigAvgdBPer"].asInt)
        assertEquals(1 + 2 + 4 + 8 + 16, a.getAsJsonObject("apnea")["lesionlevel"].asInt)
        assertEquals(2, a["stopbang"].asInt)
        // 100 - (117 * 40 + 31 * 35 + 2 * 25) / 10, in whole numbers
        assertEquals(-481, a["synthesize"].asInt)
    }

    @Test
    fun theStopBangScoreCountsAs1WhenNoneIsStoredOrItIsNotPositive() {
        // marked as answered but none stored; a score of 0; a score of 3 kept while the user is marked as having none
        for ((has, stored) in listOf(true to null, true to StopBang(stopbang = 0), false to StopBang(stopbang = 3))) {
            signedIn()
            newUserOptions(hasStopBang = has)
            UserInfoUtils.stopBang = stored
            UserInfoUtils.healthIndex = null
            val (_, a) = night(8 * 3600_000L)
            assertEquals(1, a!!["stopbang"].asInt)
            assertEquals(100 - 2, a["synthesize"].asInt)
        }
    }

    @Test
    fun aNightIsKeptFrom30MinutesOn_aShorterOneIsDroppedWithItsAudio() {
        signedIn()
        newUserOptions()
        val (shortRaw, short) = night(1800_000L - 1)
        assertNull(short)
        assertNull(runBlocking { RecordDBManager.getLastRecordInfo(1).first() })
        assertFalse(shortRaw.exists())

        signedIn()
        val (raw, kept) = night(1800_000L)
        assertNotNull(kept)
        assertTrue(raw.exists())
    }

    @Test
    fun areasAreTimedFromTheStartOfTheNight_andIdentifiedByTheAnchorPlusTheirOrder_theFirstHalfHourLeftOut() {
        // 90 minutes: the first 100 s of each half hour quiet, snoring for the next 100 s, then quiet
        val chunk = 1800
        val mic = Mic((0 until 3).flatMap { listOf(it * chunk until it * chunk + 100, it * chunk + 200 until (it + 1) * chunk) })
        mic.play(3 * chunk)
        val file = tmp.newFile("night.pcm-d")
        file.outputStream().use { out ->
            val buffer = ByteArray(1 shl 20)
            while (!mic.heard()) out.write(buffer, 0, mic.readInByteArray(buffer, 0, buffer.size, true))
        }
        val before = System.currentTimeMillis()
        RecordLocalAnalyseManager.setRecordPath(file.path)
        val after = System.currentTimeMillis()
        repeat(3) {
            RecordLocalAnalyseManager.analyse()
            backgroundDone()
        }
        val a = RecordLocalAnalyseManager.localAnalyse
        val areas = a.snore.area.map { Triple(it.starttime, it.endtime, it.analyseid) } + a.apnea.area.map { Triple(it.starttime, it.endtime, it.analyseid) }
        // the same snoring in each half hour: found in the second and third only, 30 minutes apart
        assertEquals(2, areas.size)
        val (second, third) = areas.sortedBy { it.first }
        assertTrue(second.first in 1800_000L + 95_000..1800_000L + 200_000)
        assertEquals(second.first + 1800_000L, third.first)
        assertEquals(second.second + 1800_000L, third.second)
        val ids = areas.map { it.third }.sorted()
        assertTrue(ids[0] in before..after)
        assertEquals(listOf(ids[0], ids[0] + 1), ids)
    }
}
