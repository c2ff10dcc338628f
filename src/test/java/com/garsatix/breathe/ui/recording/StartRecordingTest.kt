/*
 * Starts a night from the Recording tab, first with the microphone refused and then allowed. It
 * checks which services run, the foreground notification, the first-time tip, and the duration and
 * start time on screen. The tip appears only before the first allowed start. Once it is dismissed
 * with its don't-show-again view, a later start goes straight to recording, and each recording is
 * confirmed and ended.
 */
package com.garsatix.breathe.ui.recording

import android.view.View
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Night
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.RecordLocalService
import com.garsatix.breathe.dialogWith
import com.garsatix.breathe.newUserOptions
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.utils.UserInfoUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** Start a night recording from the Recording tab. */
@RunWith(RobolectricTestRunner::class)
class StartRecordingTest {
    @get:Rule
    val server = AgainstServer()

    @Test
    fun microphoneRefusedStartsNothing_allowedShowsTipOnceThenRecordsWithTimesOnScreen() {
        signedIn()
        newUserOptions(tipShown = false)
        val night = Night()

        // The first tap shows the shuioming view and asks for the permission.
        night.tap()
        assertEquals(View.VISIBLE, night.view<View>(R.id.shuioming).visibility)
        val asked = shadowOf(night.main).lastRequestedPermission
        // Answering -1 (PERMISSION_DENIED) for every requested permission refuses it, so a toast
        // appears and no service runs.
        night.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        night.idle()
        assertEquals("缺少使用录音必要权限", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf<String>(), night.services.names)

        Night.allowMicrophone()
        // before and after bracket the start, so the shown start time must match the HH:mm of one
        // of them; both are allowed because the minute can turn between the two reads.
        val before = System.currentTimeMillis()
        night.tap()
        // the first time a tip comes first; "don't show again" lets the recording start
        dialogWith(R.id.txtBzxs)!!.findViewById<View>(R.id.txtBzxs).performClick()
        night.idle()
        val after = System.currentTimeMillis()
        assertEquals(setOf("RecordLocalService", "AlarmService"), night.services.names)
        // RecordLocalService runs in the foreground, and its notification text is read from the
        // android.text extra.
        val foreground = shadowOf(night.services[RecordLocalService::class.java]).lastForegroundNotification
        assertEquals("录音中...", foreground.extras.getString("android.text"))
        assertTrue(UserInfoUtils.isRecording)

        night.hear(65)
        night.idle()
        assertEquals("结束睡眠", night.text(R.id.btnRecording))
        // hear(65) shows as 1 minute 5 seconds on the duration display.
        assertEquals("00h01m05s", night.text(R.id.txtRecordingDuration))
        val start = listOf(before, after).map { "开始时间 " + SimpleDateFormat("HH:mm").format(Date(it)) }
        assertTrue(night.text(R.id.txtRecordingStartTime), night.text(R.id.txtRecordingStartTime) in start)

        // Stopping asks for confirmation before the night ends.
        night.tap()
        dialogWith(R.id.txtCancel)!!.findViewById<View>(R.id.txtOk).performClick()
        night.ended()
        // the next start asks nothing
        night.tap()
        assertNull(dialogWith(R.id.txtBzxs))
        assertEquals(setOf("RecordLocalService", "AlarmService"), night.services.names)
        night.tap()
        dialogWith(R.id.txtCancel)!!.findViewById<View>(R.id.txtOk).performClick()
        night.ended()
    }
}
