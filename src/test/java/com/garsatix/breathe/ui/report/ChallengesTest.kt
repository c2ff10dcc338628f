/*
 * Opens the report tab on the main screen and works its two challenge dialogs: the decibel meter
 * fed by the Mic helper, and the breath-hold stopwatch. reportTab clicks the tab, runs the main
 * looper so the page's view exists, and returns that view. Each test ends by closing its dialog
 * and idling the looper to confirm it is gone.
 */
package com.garsatix.breathe.ui.report

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Mic
import com.garsatix.breathe.R
import com.garsatix.breathe.click
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.page
import com.garsatix.breathe.shownDialog
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The challenges the report tab opens. */
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    @get:Rule
    val server = AgainstServer()

    private fun reportTab(): View {
        val main = mainScreen()
        main.click(R.id.tabReport)
        // Idling lets the tab's fragment be created before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        return main.page.requireView()
    }

    /** The decibel challenge on the microphone's live readings. */
    @Test
    fun decibelChallenge_refusedWhileRecording_otherwiseShowsTheLiveDecibels() {
        val snoring = reportTab().findViewById<View>(R.id.dhInfoLayout)
        // The recording flag is on only for this click and is reset in finally, so later steps see
        // it off even if the click throws.
        UserInfoUtils.isRecordServiceConnect = true
        try {
            snoring.findViewById<View>(R.id.txtdBPK).performClick()
        } finally {
            UserInfoUtils.isRecordServiceConnect = false
        }
        assertEquals("录音中不能挑战...", ShadowToast.getTextOfLatestToast())
        // The refusal opens no dialog; the dialog is identified by its initial 0 dB maximum text.
        assertNull(shownDialog("0\tdB\n最大分贝"))
        // The microphone exists only from here, after the refused attempt.
        val mic = Mic()
        snoring.findViewById<View>(R.id.txtdBPK).performClick()
        val dialog = shownDialog("0\tdB\n最大分贝")!!
        val start = dialog.findViewById<TextView>(R.id.btnStart)
        start.performClick()
        mic.play(5)
        // Parses the number before the tab in readings such as 0\tdB, so "72\tdB" gives 72.
        fun shown(id: Int) = dialog.findViewById<TextView>(id).text.toString().substringBefore("\t").toInt()
        // the snore 2..3 s into each 5 s is far louder than the hiss around it
        waitUntil { mic.heard() && shown(R.id.txtMaxDb) > shown(R.id.txtAvgDb) + 10 }
        // A second press stops the challenge and puts the start label back on the button.
        start.performClick()
        assertEquals("开始", start.text.toString())
        // a second challenge, on the hiss alone, starts from nothing
        val firstMax = shown(R.id.txtMaxDb)
        // The silent range 0..4 covers the whole 5 s cycle, so only the hiss is heard.
        val hiss = Mic(listOf(0..4))
        start.performClick()
        hiss.play(2)
        // A maximum below the first challenge's shows the meter restarted instead of keeping the
        // old peak.
        waitUntil { hiss.heard() && shown(R.id.txtMaxDb) < firstMax }
        start.performClick()
        dialog.findViewById<View>(R.id.imgClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun breathHoldStopwatch_countsSecondsAndKeepsTheDialogUntilStopped() {
        reportTab().findViewById<View>(R.id.bqChart).findViewById<View>(R.id.txtTimePk).performClick()
        val dialog = shownDialog("00 : 00 : 00")!!
        val start = dialog.findViewById<TextView>(R.id.btnStart)
        start.performClick()
        assertEquals("结束", start.text.toString())
        // Waits up to 3 s for the stopwatch to reach one second.
        waitUntil(3_000) { dialog.findViewById<TextView>(R.id.txtTime).text.toString() == "00 : 00 : 01" }
        dialog.findViewById<View>(R.id.imgClose).performClick()
        // While the stopwatch runs, closing is refused with a toast and the dialog stays open.
        assertEquals("正在挑战憋气，请先结束挑战。", ShadowToast.getTextOfLatestToast())
        start.performClick()
        assertEquals("开始", start.text.toString())
        dialog.findViewById<View>(R.id.imgClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
