/*
 * Uploads two analysed nights, today's with an intervention and one two months earlier, then opens
 * History from the report tab's title bar. It checks History's three pages in turn: the period
 * report's rows and counts, the trend's top score, and the calendar's score for today and, after
 * paging back twice, for the earlier night. page() reads the view of whichever fragment the page
 * view currently shows, so each check follows the click that switches to it.
 */
package com.garsatix.breathe.ui.report

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.analysedNight
import com.garsatix.breathe.click
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.open
import com.garsatix.breathe.page
import com.garsatix.breathe.ui.report.ui.HistoryActivity
import com.garsatix.breathe.uploadNight
import com.garsatix.breathe.waitUntil
import com.midevan.common.widget.FragmentPageView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** History: the period report, the trend charts, the calendar with each day's detail. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun periodReport_trend_calendarDays() {
        val main = mainScreen()
        // tonight's night with an intervention, and one two months back, month by month as the calendar pages
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val earlier = (today.clone() as Calendar).apply { add(Calendar.MONTH, -1); add(Calendar.MONTH, -1) }
        uploadNight(analysedNight(earlier.timeInMillis, score = 62))
        uploadNight(analysedNight(today.timeInMillis, score = 85), intervene = 2 to "侧卧睡眠")

        main.click(R.id.tabReport)
        shadowOf(Looper.getMainLooper()).idle()
        main.page.requireView().findViewById<View>(R.id.titleBarRight1).performClick()
        // History is opened from the intent that the title-bar click started.
        val history = open(HistoryActivity::class.java, shadowOf(main).nextStartedActivity)
        fun Activity.page() = findViewById<FragmentPageView>(R.id.pageView).currentFragment.requireView()
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        // period report: the last 30 days
        val rows = history.page().findViewById<RecyclerView>(R.id.recyclerView)
        // Ten rows are awaited before layout, so getChildAt(0) exists.
        waitUntil { rows.adapter!!.itemCount == 10 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
        // Only today's night falls in the last 30 days and it has an intervention, so the column
        // without one shows -- and the column with one shows 85.
        assertEquals(listOf("知了指数", "--", "85"), rows.getChildAt(0).run { listOf(text(R.id.tv_name), text(R.id.tv_no_interventions), text(R.id.tv_interventions)) })
        // Counts follow the same way: one night in all, none without an intervention, and one
        // with.
        assertEquals(listOf("1", "0", "1"), history.page().run { listOf(text(R.id.tv_all_times), text(R.id.tv_no_interventions_times), text(R.id.tv_interventions_times)) })

        // trend: this week's night (paging by week and month: ReportRulesTest)
        history.click(R.id.tv_trendChart)
        // The trend page is polled until this week's top score shows 85.
        waitUntil { history.page().text(R.id.tv_topOne_maxScore) == "85分" }

        // calendar: today's night against the one before it, then the day two months back
        history.click(R.id.tv_calendarChart)
        waitUntil { history.page().findViewById<View>(R.id.basic).text(R.id.txtJkzs) == "85" }
        // Each imgPre press goes back one month, so two presses reach the night scored 62.
        history.page().findViewById<View>(R.id.imgPre).performClick()
        history.page().findViewById<View>(R.id.imgPre).performClick()
        assertEquals("62", history.page().findViewById<View>(R.id.basic).text(R.id.txtJkzs))
    }
}
