/*
 * Builds a night file with a known sound slice, stores an analysed night pointing at it, and plays
 * its breathing-stop row from the report tab. Every byte the AudioTrack writes is captured. The
 * played bytes must equal the file's slice from the stop's start minus playexttime to its end plus
 * playexttime. A complaint is then typed and submitted, and the stop's id must count as complained
 * about.
 */
package com.garsatix.breathe.ui.report

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.analysedNight
import com.garsatix.breathe.click
import com.garsatix.breathe.nightStart
import com.garsatix.breathe.open
import com.garsatix.breathe.page
import com.garsatix.breathe.shownDialog
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.storeNight
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

/** Replaying a breathing-stop clip from the night's file, with playexttime around it, and complaining about it. */
@RunWith(RobolectricTestRunner::class)
class ClipReplayTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun clipPlaysItsSliceWithPadding_complaintSentOnce() {
        signedIn()
        val start = nightStart()
        // the night's denoised file: 2 h of silence with sound only from 2990 s to 3030 s
        val file = File(RuntimeEnvironment.getApplication().filesDir, "night.pcm-d")
        // The bytes cycle through 1..251 and are never 0, so silence in the file cannot pass for
        // the sound.
        val sound = ByteArray(40 * 16_000) { (it % 251 + 1).toByte() }
        // At 16,000 bytes per second the file is 7,200 s long, and the sound starts at byte 2,990
        // × 16,000.
        RandomAccessFile(file, "rw").use { it.setLength(7_200L * 16_000); it.seek(2_990L * 16_000); it.write(sound) }
        storeNight(analysedNight(start), path = file.path)
        val main = open(MainActivity::class.java)
        // The clip's padding is read from this config value, so it must be present before playing.
        waitUntil { UserInfoUtils.getConfig().has("playexttime") }
        main.click(R.id.tabReport)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = main.page.requireView().findViewById<View>(R.id.bqReplay).findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows.adapter!!.itemCount == 1 }
        // Measuring and laying out the list creates its child views, so the row can be clicked.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        val row = rows.getChildAt(0)

        val played = ByteArrayOutputStream()
        // The listener can run off the test thread, so both writing and reading played are
        // synchronized.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> synchronized(played) { played.write(data) } }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            row.findViewById<View>(R.id.statusBg).performClick()
            // the stop 3000..3020 s with 5 s (playexttime) on each side: 2995..3025 s
            waitUntil { synchronized(played) { played.size() } >= 30 * 16_000 }
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
        // Playback starts at 2995 s, which is 5 s into the sound written at 2990 s, so it must
        // equal sound bytes 5×16,000 up to 35×16,000.
        assertArrayEquals(sound.copyOfRange(5 * 16_000, 35 * 16_000), played.toByteArray().copyOf(30 * 16_000))

        val id = UserInfoUtils.lastOneDayInfo!!.apnea!!.area[0].id
        row.findViewById<View>(R.id.imgNotGood).performClick()
        // The complaint dialog is found by the stop's time and length text.
        val dialog = shownDialog("23:50 20s")!!
        dialog.findViewById<EditText>(R.id.edContent).setText("  不是憋气，是翻身  ")
        dialog.findViewById<View>(R.id.txtSubmit).performClick()
        // Waits for the success toast. The stop's id then counts as complained about, and the
        // dialog has closed.
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
        assertTrue(UserInfoUtils.isComplaints(id))
        assertFalse(dialog.isShowing)
    }
}
