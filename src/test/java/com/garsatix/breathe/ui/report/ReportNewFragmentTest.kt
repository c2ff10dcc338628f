/*
 * Signs in, stores a STOP-BANG answer and one analysed night on the phone, then opens the report
 * tab and checks what it shows for that night. It checks the basic scores and their arrows, the
 * risk and disturbance dialogs, the breathing-stop figures, the half-hour bar types, the
 * stop-length ring and the clip count. The page fills asynchronously, so nothing is checked until
 * waitUntil sees the health score and the clip list both loaded.
 */
package com.garsatix.breathe.ui.report

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.analysedNight
import com.garsatix.breathe.audio.data.OldRecordLocalAnalyse
import com.garsatix.breathe.click
import com.garsatix.breathe.nightStart
import com.garsatix.breathe.open
import com.garsatix.breathe.page
import com.garsatix.breathe.shownDialog
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.storeNight
import com.garsatix.breathe.ui.login.data.StopBang
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.report.ui.view.NewBarChartView
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The report tab on the last night analysed on the phone. */
@RunWith(RobolectricTestRunner::class)
class ReportNewFragmentTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun lastNight_scoresArrowsRiskSectionsBarsBucketsAndClips() {
        signedIn()
        // STOP-BANG answered with 5 points, read back as the login reads it
        Server.post("fun" to "stopbang", "sessionid" to UserInfoUtils.getSessionId()!!, "stopbang" to "5")
        UserInfoUtils.stopBang = GsonUtils.fromJson(
            Server.post("fun" to "getStopbang", "sessionid" to UserInfoUtils.getSessionId()!!)["data"].toString(), StopBang::class.java)
        val start = nightStart()
        // Against these old-analysis figures, the shown 72, 4 and 3 are lower, lower and equal.
        // The arrow check below expects exactly that.
        storeNight(analysedNight(start, old = OldRecordLocalAnalyse().apply { synthesize = 80; disturb = 6; lesionlevel = 3 }))
        val main = open(MainActivity::class.java)
        main.click(R.id.tabReport)
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.page.requireView()
        fun text(id: Int, inside: View = view) = inside.findViewById<TextView>(id).text.toString()
        val clips = view.findViewById<View>(R.id.bqReplay)
        // Waits on the score and the clip list together, so every later check reads a filled page.
        waitUntil { text(R.id.txtJkzs) == "72" && clips.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }

        val basic = view.findViewById<View>(R.id.basic)
        assertEquals(listOf("4", "3"), listOf(text(R.id.txtRm, basic), text(R.id.txtJkwh, basic)))
        // score below the night before, disturbance below it, harm equal
        assertEquals(listOf(R.drawable.icon_up_jt, R.drawable.icon_down_jt, null), listOf(R.id.imgJk, R.id.imgRM, R.id.imgWh).map {
            // An arrow counts only when it is visible. It is identified by the drawable resource
            // it was created from, and a hidden arrow maps to null.
            basic.findViewById<View>(it).takeIf { v -> v.visibility == View.VISIBLE }?.let { v -> shadowOf((v as android.widget.ImageView).drawable).createdFromResId }
        })
        basic.findViewById<View>(R.id.fengxianlayout).performClick()
        assertEquals("高", shownDialog("高")!!.findViewById<TextView>(R.id.txtLevel).text.toString())
        basic.findViewById<View>(R.id.imgRMTips).performClick()
        // The tips dialog's title carries the night's start date as MM.dd, so finding it shows the
        // dialog belongs to this night.
        assertNotNull(shownDialog(DateTimeUtils.formatTime("MM.dd", start) + "扰眠指数"))

        val dh = view.findViewById<View>(R.id.dhBqLayout)
        // A single stop of 20 s gives a count of 1, and a total and longest of 20 s each.
        assertEquals(listOf("1次", "20s", "20s", "无"), listOf(R.id.bqCs, R.id.bqTime, R.id.bqMax, R.id.gycs).map { text(it, dh) })
        assertEquals("1.7%", text(R.id.txtHSRatio, view.findViewById(R.id.dhInfoLayout)))
        // half-hour bars: snoring in the first and third, the breathing stop in the second and the restrained one in the third
        assertEquals(listOf(1, 2, 2, 0), view.findViewById<NewBarChartView>(R.id.barChartView).data.map { it.type })
        // one stop of 20 s: all in the 20-60 s bucket; the restrained one is not counted
        val ring = view.findViewById<View>(R.id.bqChart).findViewById<ConstraintLayout>(R.id.constraintDh)
        assertEquals(listOf("100%\n20-60s"), (0 until ring.childCount).mapNotNull { (ring.getChildAt(it) as? TextView)?.text?.toString() })
        // The one clip in the replay list is shown as 1段.
        assertEquals("1段", text(R.id.txtDesc, clips))
    }
}
