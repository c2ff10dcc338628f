package com.garsatix.breathe.ui.main

import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.analysedNight
import com.garsatix.breathe.audio.data.OldRecordLocalAnalyse
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.nightStart
import com.garsatix.breathe.open
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.storeNight
import com.garsatix.breathe.ui.login.data.UserInfoRecordEvent
import com.garsatix.breathe.uploadNight
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.midevan.common.utils.DateTimeUtils
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The last night's report data, from the local analysis or else from lastreport, as half-hour bars. */
@RunWith(RobolectricTestRunner::class)
class LastNightDataTest {

    @get:Rule
    val server = AgainstServer()

    private fun bars() = UserInfoUtils.lastRecordDataMap["h"]?.map { "${it.date} ${it.type}" }

    private fun halfHours(start: Long, vararg types: Int) =
        types.mapIndexed { i, t -> "${DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", start + 900_000 + i * 1_800_000L)} $t" }

    @Test
    fun localAnalysisAtStart_thenAServerNightAfterTheNextRecording() {
        signedIn()
        // the last record id the chart data was built for outlives earlier tests in the shared sandbox
        UserInfoUtils.setLastRecordId(0)
        val first = nightStart(2)
        val id = storeNight(analysedNight(first, old = OldRecordLocalAnalyse().apply { synthesize = 80 }))
        open(MainActivity::class.java)
        // the stops at 3000 s and 5000 s mark the second and third half hours; the bars go on after it to the end of the night
        // (an earlier test's night may still be in memory until this one is built)
        waitUntil { bars() == halfHours(first, 1, 2, 2, 1) }

        val local = UserInfoUtils.lastOneDayInfo!!
        assertEquals(listOf(72, 80, 20_000, 2), listOf(local.synthesize, local.old!!.synthesize, local.apnea!!.maxtime, local.snore!!.total))
        assertEquals(listOf(listOf(first + 3_000_000, first + 3_020_000, id, 1L), listOf(first + 5_000_000, first + 5_010_000, id, 0L)),
            runBlocking { RecordDBManager.getRecordBreatheStop().single() }.map { listOf(it.startTime, it.endTime, it.recordId, it.obvious.toLong()) })
        assertEquals(DateTimeUtils.longToStr(first), UserInfoUtils.lastRecordTime)

        // the next night, analysed by the server only: the recording's end asks for lastreport
        val second = nightStart(1)
        uploadNight(analysedNight(first, score = 80))
        uploadNight(analysedNight(second, score = 64))
        storeNight(analysedNight(second), local = false)
        EventBus.getDefault().post(UserInfoRecordEvent())
        waitUntil { UserInfoUtils.lastOneDayInfo?.synthesize == 64 && bars() == halfHours(second, 1, 2, 2, 1) }
        assertEquals(80, UserInfoUtils.lastOneDayInfo!!.old!!.synthesize)
        assertEquals(DateTimeUtils.longToStr(second), UserInfoUtils.lastRecordTime)
    }
}
