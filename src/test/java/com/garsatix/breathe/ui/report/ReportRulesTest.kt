package com.garsatix.breathe.ui.report

import android.app.Activity
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.contrarywind.view.WheelView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.analysedNight
import com.garsatix.breathe.answered
import com.garsatix.breathe.audio.data.RecordDBManager
import com.garsatix.breathe.audio.data.RecordLocalApnea
import com.garsatix.breathe.audio.data.RecordLocalSnore
import com.garsatix.breathe.click
import com.garsatix.breathe.nightStart
import com.garsatix.breathe.open
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.storeNight
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.report.ui.HistoryActivity
import com.garsatix.breathe.ui.report.ui.view.BqLayout
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.widget.FragmentPageView
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The rules the report screens rest on: the night's chart data, its stop-length buckets and history's date paging. */
@RunWith(RobolectricTestRunner::class)
class ReportRulesTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun nightChart_secondsMarkEachStopOnce_halfHourBarsTakeTheirEdgesTypesAndTheLastPart() {
        signedIn()
        val start = nightStart()
        // 7500 s: four full half hours and 300 s more; stops 1790..1810 s (over the first edge), 7190..7200 s (to the
        // fourth edge) and, right after it, 7201..7210 s; loud only at 3600 s (last of the second half hour) and at 7500 s
        val night = analysedNight(start).apply {
            endtime = start + 7_500_000; duration = 7_500_000
            apnea.area.clear()
            listOf(1_790_000L to 1_810_000L, 7_190_000L to 7_200_000L, 7_201_000L to 7_210_000L).forEach { (s, e) ->
                apnea.area.add(RecordLocalApnea.Area().apply { starttime = s; endtime = e; obvious = 1 })
            }
            snore.area.clear()
            listOf(3_600_000L, 7_500_000L).forEach { t -> snore.area.add(RecordLocalSnore.Area().apply { starttime = t; endtime = t }) }
        }
        storeNight(night)
        open(MainActivity::class.java)
        waitUntil { UserInfoUtils.lastRecordDataMap["h"]?.isNotEmpty() == true }

        // every second once, in order, the stops' first and last seconds marked
        UserInfoUtils.setLastRecordId(0)
        val seconds = runBlocking { RecordDBManager.getSleepData().single() }
        val at = seconds.map { (it.time - start) / 1000 }
        assertEquals(listOf(7500, 1L, 7500L, true), listOf(at.size, at.first(), at.last(), at.zipWithNext().all { (a, b) -> b == a + 1 }))
        assertEquals((1790L..1810L) + (7190L..7210L), seconds.filter { it.type == 2 }.map { (it.time - start) / 1000 })

        // one bar a half hour, dated at its middle, with its loudest second; the stop over the first edge marks both
        // bars, the one ending on the fourth edge marks the fourth, and the last 300 s make a bar of their own
        val bars = UserInfoUtils.lastRecordDataMap["h"]!!.map { Triple(it.date, it.dB, it.type) }
        assertEquals(listOf(40f to 2, 60f to 2, 40f to 1, 40f to 2, 60f to 2).mapIndexed { i, (db, type) ->
            Triple(DateTimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", start + 900_000 + i * 1_800_000L), db, type)
        }, bars)
    }

    @Test
    fun stopLengthBuckets_takeOnlyObviousStops_atTheirSecondEdges() {
        // obvious stops of 19.999, 20, 60.999, 61, 90.999 and 91 s, and a restrained one of 30 s
        val areas = listOf(19_999L, 20_000L, 60_999L, 61_000L, 90_999L, 91_000L).map { OneDayInfo.ApneaBean.AreaBean(1_000 + it, 0, 1_000, 1) } +
            OneDayInfo.ApneaBean.AreaBean(31_000, 0, 1_000, 0)
        UserInfoUtils.lastOneDayInfo = OneDayInfo(OneDayInfo.ApneaBean(91_000, areas, 3, 1f, 6, 343_000), 7_200_000, "", null, "", 70, "", null)
        val layout = BqLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        layout.loadData()
        val ring = layout.findViewById<ConstraintLayout>(R.id.constraintDh)
        assertEquals(listOf("17%\n10-20s", "33%\n20-60s", "33%\n60-90s", "17%\n大于90s"),
            (0 until ring.childCount).mapNotNull { (ring.getChildAt(it) as? TextView)?.text?.toString() })
    }

    /** The date ranges the app has asked for with fun=[fun], in order, as "start..end". */
    private fun asked(`fun`: String) = ShadowLog.getLogs().mapNotNull {
        Regex("http post request =====>\\{fun=$`fun`, .*startdate=([^,}]*), enddate=([^,}]*)").find(it.msg)?.destructured?.let { (s, e) -> "$s..$e" }
    }

    @Test
    fun historyPaging_weeksMonthsAcrossMonthAndYear_andThePickedMonthFirstToLastDay() {
        signedIn()
        val history = open(HistoryActivity::class.java)
        fun page() = history.findViewById<FragmentPageView>(R.id.pageView).currentFragment.requireView()

        // period report: February of a leap year picked on the wheels, sent from its 1st to its 29th
        waitUntil { asked("monthreport").size == 1 }
        page().findViewById<TextView>(R.id.tv_time).performClick()
        val root = ShadowDialog.getLatestDialog().window!!.decorView as android.view.ViewGroup
        val wheels = views(root).filterIsInstance<WheelView>()
        val today = LocalDate.now()
        settle(wheels[0], 2024 - 1900)
        settle(wheels[1], 1)
        views(root).filterIsInstance<Button>()[1].performClick()
        waitUntil { asked("monthreport").size == 2 }
        assertEquals("2024-02-01..2024-02-29", asked("monthreport")[1])

        // trend: this week, then six weeks back, Monday to Sunday
        history.click(R.id.tv_trendChart)
        answered()
        repeat(6) { page().findViewById<android.view.View>(R.id.shangyizhou).performClick(); answered() }
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        assertEquals((0L..6L).map { "${monday.minusWeeks(it)}..${monday.minusWeeks(it).plusDays(6)}" }, asked("search"))

        // by month: this month, then thirteen back, over a year's turn, from the 1st to the last day
        page().findViewById<android.view.View>(R.id.anyue).performClick()
        answered()
        repeat(13) { page().findViewById<android.view.View>(R.id.shangyizhou).performClick(); answered() }
        val months = asked("search").drop(7)
        assertEquals(14, months.size)
        months.forEachIndexed { i, range ->
            val first = today.withDayOfMonth(1).minusMonths(i.toLong())
            val last = first.with(TemporalAdjusters.lastDayOfMonth()).toString()
            assertEquals("$first..$last", range)
        }
    }

    private fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Puts the wheel on item [index] and lets go of it, as a scroll ending there does (rows have no height here). */
    private fun settle(wheel: WheelView, index: Int) {
        wheel.currentItem = index
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
    }
}
