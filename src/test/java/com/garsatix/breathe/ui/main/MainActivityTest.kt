/*
 * Starts the main tab screen from the state left by a recording the system ended. The recording
 * flag and LSApp's abort flag are set before the screen is built. After the main looper is idled,
 * the notice dialog must be showing and the recording flag cleared. Each tab is then clicked in
 * turn and the fragment on show is checked. Back is pressed three times: while the record service
 * is marked connected it is refused, the next press asks for another, and only the third finishes
 * the screen.
 */
package com.garsatix.breathe.ui.main

import android.os.Looper
import com.garsatix.breathe.R
import com.garsatix.breathe.app.LSApp
import com.garsatix.breathe.click
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.page
import com.garsatix.breathe.shownDialog
import com.garsatix.breathe.ui.mine.ui.MineFragment
import com.garsatix.breathe.ui.mission.ui.ScienceAndMallFragment
import com.garsatix.breathe.ui.recording.ui.RecordingFragment
import com.garsatix.breathe.ui.report.ui.fragment.ReportNewFragment
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The tab shell: its four tabs, what back does, the notice after the system ended a recording. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val ends = AgainstServer()

    /**
     * Runs the tasks queued on the main looper, so posted dialog and fragment work is done before
     * the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fourTabs_backRefusesWhileRecordingThenAsksTwice_noticeAfterAnEndedRecording() {
        // the system ended the app while it recorded: the flag stayed set, and LSApp saw it at the start
        UserInfoUtils.isRecording = true
        // Both flags are set before mainScreen(), since the screen reads them as it starts.
        LSApp.isAborted = true
        val main = mainScreen()
        idle()
        assertNotNull(shownDialog("程序被系统关闭，请参照使用指南忽略电池优化"))
        assertFalse(UserInfoUtils.isRecording)

        val tabs = listOf(
            R.id.tabReport to ReportNewFragment::class, R.id.tabMission to ScienceAndMallFragment::class,
            R.id.tabMine to MineFragment::class, R.id.tabRecording to RecordingFragment::class
        )
        for ((tab, page) in tabs) {
            main.click(tab)
            idle()
            assertTrue(page.isInstance(main.page))
        }

        UserInfoUtils.isRecordServiceConnect = true
        main.onBackPressed()
        assertEquals("当前正在录音中，请停止录音后再退出", ShadowToast.getTextOfLatestToast())
        // Cleared right after the refused press, so the following presses reach the
        // press-twice-to-exit check.
        UserInfoUtils.isRecordServiceConnect = false
        assertFalse(main.isFinishing)

        main.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
