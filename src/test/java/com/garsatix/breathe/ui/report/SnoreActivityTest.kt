/*
 * Stores one analysed night and waits until MainActivity has built its half-hour bars in
 * UserInfoUtils. It then opens the snore screen from the report page. The chart there must hold
 * exactly those bars, and the date label must span from the night's start to two hours later.
 */
package com.garsatix.breathe.ui.report

import android.os.Looper
import android.view.View
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.analysedNight
import com.garsatix.breathe.click
import com.garsatix.breathe.nightStart
import com.garsatix.breathe.open
import com.garsatix.breathe.page
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.storeNight
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.report.ui.SnoreActivity
import com.garsatix.breathe.ui.report.ui.view.NewBarChartView
import com.garsatix.breathe.ui.report.ui.view.VerticalTextView
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.midevan.common.utils.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The snore detail screen from the report's half-hour bars. */
@RunWith(RobolectricTestRunner::class)
class SnoreActivityTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun halfHourBarsAndTheNightsTimes() {
        signedIn()
        val start = nightStart()
        storeNight(analysedNight(start))
        val main = open(MainActivity::class.java)
        // A two-hour night gives four bars, one for each half hour. The snore chart is compared
        // with this same map entry, so the entry has to be filled before that screen opens.
        waitUntil { UserInfoUtils.lastRecordDataMap["h"]?.size == 4 }
        main.click(R.id.tabReport)
        shadowOf(Looper.getMainLooper()).idle()
        main.page.requireView().findViewById<View>(R.id.hsLayout).findViewById<View>(R.id.txtDesc).performClick()

        val snore = open(SnoreActivity::class.java, shadowOf(main).nextStartedActivity)
        assertEquals(UserInfoUtils.lastRecordDataMap["h"], snore.findViewById<NewBarChartView>(R.id.barChartView).data)
        // The label ends 7 200 000 ms, which is two hours, after the start, matching the length of
        // the night analysedNight builds here.
        assertEquals("${DateTimeUtils.formatTime("MM/dd HH:mm", start)}-${DateTimeUtils.formatTime("MM/dd HH:mm", start + 7_200_000)}",
            snore.findViewById<VerticalTextView>(R.id.txtDate).text.toString())
    }
}
