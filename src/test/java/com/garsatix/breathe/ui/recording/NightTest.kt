/*
 * Records one simulated night through MainActivity with the Night and Mic helpers against the
 * AgainstServer rule, then checks what it left. night() records it in whichever test asks first
 * and keeps the results in Kept, so the other tests reuse them. The recording signs in, starts,
 * feeds SECONDS of audio and shifts the record task's start back ten hours to raise the keep-alive
 * notice. It then stops, waits for the analysis upload and for one clip per area, and collects
 * file sizes, dB rows, the stored analysis and the server's view. Two tests also record short
 * nights of their own: one with the server offline, to test the queued localrecord and its resend,
 * and one short night that ends with nothing stored.
 */
package com.garsatix.breathe.ui.recording

import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Mic
import com.garsatix.breathe.Night
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.audio.RecordManager
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.task.RecordTask
import com.garsatix.breathe.backgroundDone
import com.garsatix.breathe.dialogWith
import com.garsatix.breathe.logged
import com.garsatix.breathe.newUserOptions
import com.garsatix.breathe.open
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.midevan.common.utils.GsonUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * A night of 62 minutes recorded from the Recording tab: a snore every 5 s, silent from 30:35 to
 * 31:30. The first half hour is left out of the analysis; the second is analysed at the 60th
 * minute. The tests below check what that one night left.
 */
@RunWith(RobolectricTestRunner::class)
class NightTest {
    @get:Rule
    val server = AgainstServer()

    /** What the night left, read before its test ended. */
    class Kept(
        val raw: Long, val denoised: Long, val heard: Long,
        val dbRows: List<Pair<Long, Double>>, val startTime: Long,
        val tenHours: String?, val askedToConfirm: Boolean,
        val stored: JsonObject, val localrecord: JsonObject, val clips: JsonObject, val report: JsonObject?,
    )

    /**
     * JUnit makes a new instance for each test method, so the cache lives in the companion object
     * to survive across the tests of this class.
     */
    companion object {
        // 3725 s is 62 minutes 5 seconds of audio.
        const val SECONDS = 3725
        // 1835..1889 s is 55 seconds, from 30:35 up to 31:30.
        val QUIET = 1835..1889
        private var kept: Kept? = null

        // Records only while the cache is null; every later call returns the same Kept.
        fun night(): Kept = kept ?: record().also { kept = it }

        private fun record(): Kept {
            val phone = signedIn()
            val session = UserInfoUtils.getSessionId().toString()
            newUserOptions()
            Night.allowMicrophone()
            // Night is given the quiet range, to be fed as silence.
            val night = Night(listOf(QUIET))
            night.tap()
            // Five seconds are held back so that the clock shift happens while recording goes on;
            // the total heard is still SECONDS.
            night.hear(SECONDS - 5)
            // ten hours later by the task's clock
            @Suppress("UNCHECKED_CAST")
            val tasks = RecordManager::class.java.getDeclaredField("taskPool").apply { isAccessible = true }.get(RecordManager) as Map<String, RecordTask>
            // single() fails unless exactly one task runs. Subtracting 36,000,000 ms makes the
            // task's start ten hours earlier.
            tasks.values.single().kaishishijian -= 10 * 3600 * 1000L
            night.hear(5)
            val nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The KeepAlive notification with id 1111 is read; the text is null if it was never
            // posted.
            val tenHours = shadowOf(nm).getNotification("KeepAlive", 1111)?.extras?.getString("android.text")

            night.tap()
            // A long night should stop without a dialog; the last test expects this to be false.
            val asked = dialogWith(R.id.txtCancel) != null
            night.ended()
            // Polls for up to 60 s until the analysis upload is logged and the last-day info is
            // set.
            waitUntil(60_000) { logged("上传本地分析结果完成") && UserInfoUtils.lastOneDayInfo != null }
            // first() takes the first value the flow emits.
            val info = runBlocking { RecordDBManager.getLastRecordInfo(2).first() }!!
            val rows = runBlocking { RecordDBManager.getAllRecordData().first() }
            val stored = JsonParser.parseString(info.localAnalyse).asJsonObject
            // One clip is expected for each snore and apnea area.
            val areas = stored.getAsJsonObject("snore").getAsJsonArray("area").size() + stored.getAsJsonObject("apnea").getAsJsonArray("area").size()
            // A lambda, so each call fetches the server's clips again.
            val clips = { JsonParser.parseString(URL(Server.base + "clips?phone=$phone").readText()).asJsonObject }
            waitUntil(60_000) { clips().size() == areas }
            backgroundDone()
            // The raw file is the denoised path without its -d suffix; heard is the byte count
            // SECONDS of audio should take.
            return Kept(
                File(info.path.removeSuffix("-d")).length(), File(info.path).length(), SECONDS * Mic.BYTES_PER_SECOND,
                rows.map { it.time to it.db }, info.startTime, tenHours, asked,
                stored, Server.post("fun" to "lastreport", "sessionid" to session)["data"].asJsonObject, clips(),
                JsonParser.parseString(GsonUtils.toJson(UserInfoUtils.lastOneDayInfo)).asJsonObject,
            )
        }

        // Reads the area array of the snore or apnea part as a list of objects.
        fun JsonObject.areas(part: String) = getAsJsonObject(part).getAsJsonArray("area").map { it.asJsonObject }
        fun JsonObject.long(key: String) = get(key).asLong
    }

    @Test
    fun serviceWritesTheRawAndTheDenoisedFile_aDbASecondEachMinute_andRingsAfterTenHours() {
        val night = night()
        // Every byte heard is written to the raw file.
        assertEquals(night.heard, night.raw)
        // each minute is denoised once heard; the rest at the stop (at least 30 s of it)
        assertTrue(night.denoised in night.heard - 30 * Mic.BYTES_PER_SECOND..night.heard)
        // Rounds up to whole seconds: BYTES_PER_SECOND + 1 bytes count as 2 seconds.
        val seconds = (night.denoised + Mic.BYTES_PER_SECOND - 1) / Mic.BYTES_PER_SECOND
        assertTrue(night.dbRows.size.toLong() in seconds - 63..seconds)
        // Row times must rise strictly, by at most 1000 ms between neighbours.
        assertTrue(night.dbRows.zipWithNext().all { (a, b) -> b.first - a.first in 1..1000 })
        // the row stamped at the end of a second of snore, [1802 s, 1803 s), and one of silence
        val db = { end: Long -> night.dbRows.minBy { kotlin.math.abs(it.first - night.startTime - end) }.second }
        // db picks the row whose offset from startTime is nearest to end. 1,850,000 ms lies inside
        // the quiet range (1,835,000 to 1,890,000 ms).
        assertTrue(db(1803_000) > db(1850_000) + 10)
        assertEquals("您已使用知了睡眠进行较长时间的睡眠监测，是否需要现在结束监测。", night.tenHours)
    }

    @Test
    fun localAnalysisFindsSnoringAroundTheSilence_aBreathingStopInIt_andScoresThemByTheHealthRules() {
        val a = night().stored
        // Converted to ms, with the end exclusive: 1,835,000 up to 1,890,000.
        val quietStart = QUIET.first * 1000L
        val quietEnd = (QUIET.last + 1) * 1000L
        val snore = a.areas("snore")
        assertTrue(snore.isNotEmpty())
        // nothing from the first half hour, which is not analysed
        assertTrue(snore.all { it.long("starttime") >= 1800_000L && it.long("endtime") <= SECONDS * 1000L })
        // No snore area may start in the quiet window shrunk by 5 s at each side, 1,840,000 up to
        // 1,885,000.
        assertTrue(snore.none { it.long("starttime") in quietStart + 5000 until quietEnd - 5000 })
        val apnea = a.areas("apnea")
        assertEquals(1, a.getAsJsonObject("apnea")["apneatimes"].asInt)
        // The one pause starts at most 5 s before the silence and before its end.
        assertTrue(apnea.single().long("starttime") in quietStart - 5000 until quietEnd)
        // With only one pause, maxtime equals its length.
        assertEquals(apnea.single().long("endtime") - apnea.single().long("starttime"), a.getAsJsonObject("apnea").long("maxtime"))
        assertTrue(a.getAsJsonObject("snore")["snoretimes"].asInt > 0)
        // the healthrule of data.json: average dB under 40 gives 1, snoring for more than 30 % of the
        // (wall clock) night 4; AHI over 30 gives 8, a pause of 30 s or more 2
        assertEquals(5, a.getAsJsonObject("snore")["disturb"].asInt)
        // 10 is the 8 for AHI plus the 2 for a long pause; the 5 above is 1 plus 4.
        assertEquals(10, a.getAsJsonObject("apnea")["lesionlevel"].asInt)
        assertEquals(1, a["stopbang"].asInt)
        // Integer division: (200 + 350 + 25) / 10 = 57, so the score is 43.
        assertEquals(100 - (5 * 40 + 10 * 35 + 1 * 25) / 10, a["synthesize"].asInt)
    }

    @Test
    fun theResultIsSentAsLocalrecord_orKeptWhenTheServerCantBeReachedAndSentOnTheNextStart() {
        val night = night()
        val held = night.localrecord
        // The localrecord request renames fields: starttime becomes startTime, snoretimes becomes
        // total and analyseid becomes id.
        assertEquals(night.stored.long("starttime"), held.long("startTime"))
        assertEquals(night.stored.long("duration"), held.long("duration"))
        assertEquals(night.stored["synthesize"].asInt, held["synthesize"].asInt)
        assertEquals(night.stored.getAsJsonObject("snore")["snoretimes"].asInt, held.getAsJsonObject("snore")["total"].asInt)
        assertEquals(night.stored.areas("apnea").map { it["analyseid"] }, held.areas("apnea").map { it["id"] })

        // A new sign-in gives a session of its own for the offline night.
        signedIn()
        val session = UserInfoUtils.getSessionId().toString()
        newUserOptions()
        Night.allowMicrophone()
        val offline = Night()
        offline.tap()
        // 31 minutes, past the half hour the analysis leaves out, so there is something to send.
        offline.hear(31 * 60)
        // Switches the server offline; the finally block turns it back on even if the wait times
        // out, so later tests reach the server.
        URL(Server.base + "offline?on=1").readText()
        try {
            offline.tap()
            offline.ended()
            // The upload fails, so the result stays queued and is read with queryAnalyse(false).
            waitUntil(60_000) { runBlocking { RecordDBManager.queryAnalyse(false) }.size == 1 }
        } finally {
            URL(Server.base + "offline?on=0").readText()
        }
        val kept = JsonParser.parseString(runBlocking { RecordDBManager.queryAnalyse(false) }.single().value).asJsonObject
        assertEquals("localrecord", kept["fun"].asString)
        // Code 2: the server holds no report for this session.
        assertEquals(2, Server.post("fun" to "lastreport", "sessionid" to session)["code"].asInt)

        // the next start sends it again
        open(MainActivity::class.java)
        // Opening MainActivity again sends the queue, after which queryAnalyse(true) returns the
        // entry.
        waitUntil(30_000) { runBlocking { RecordDBManager.queryAnalyse(true) }.size == 1 }
        val resent = Server.post("fun" to "lastreport", "sessionid" to session)["data"].asJsonObject
        assertEquals(kept["starttime"].asLong, resent.long("startTime"))
        assertEquals(kept["duration"].asLong, resent.long("duration"))
        // The kept health value is what the server reports as synthesize.
        assertEquals(kept["health"].asInt, resent["synthesize"].asInt)
    }

    @Test
    fun theSnoreAndBreathingStopClipsAreSent() {
        val night = night()
        val areas = night.stored.areas("snore") + night.stored.areas("apnea")
        // Each clip's size must be its area's length in ms times 16; a 10,000 ms snore maps to
        // 160,000.
        assertEquals(areas.associate { it["analyseid"].asString to (it.long("endtime") - it.long("starttime")) * 16 },
            night.clips.entrySet().associate { it.key to it.value.asLong })
    }

    @Test
    fun stoppingAShortNightAsksAndKeepsNothing_aLongOneStopsAtOnceAndItsReportIsRebuilt() {
        signedIn()
        newUserOptions()
        Night.allowMicrophone()
        val short = Night()
        short.tap()
        // 65 s, well short of the half hour, so stopping asks first.
        short.hear(65)
        short.tap()
        // "继续" keeps recording, then "确定" ends it
        dialogWith(R.id.txtCancel)!!.findViewById<View>(R.id.txtCancel).performClick()
        // Runs the posted work of the continue tap before the button label is read.
        short.idle()
        assertEquals("结束睡眠", short.text(R.id.btnRecording))
        short.tap()
        // txtOk ends the short night.
        dialogWith(R.id.txtCancel)!!.findViewById<View>(R.id.txtOk).performClick()
        short.ended()
        // Background work finishes before the skip is looked for in the log.
        backgroundDone()
        waitUntil { logged("录音时间不足30分钟，不做分析") }
        // Nothing was stored for the short night under either argument.
        assertNull(runBlocking { RecordDBManager.getLastRecordInfo(1).first() })
        assertNull(runBlocking { RecordDBManager.getLastRecordInfo(2).first() })

        val night = night()
        // The long night stopped without a dialog.
        assertFalse(night.askedToConfirm)
        val report = night.report!!
        // The rebuilt report in the last-day info keeps the stored duration and the apnea start
        // times.
        assertEquals(night.stored["duration"].asLong, report["duration"].asLong)
        assertEquals(night.stored.areas("apnea").map { it.long("starttime") }, report.areas("apnea").map { it.long("starttime") })
    }
}
