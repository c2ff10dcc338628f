/*
 * Drives the Recording tab's option controls under Robolectric and checks what each one stores and
 * shows: the end-time picker and the alarm service that stops a recording, vibration on a
 * breathing stop, the intervention dialog and its upload with the night's result, and the BMI line
 * and dialog. Every test except the BMI one builds its screen through recordingTab. The BMI test
 * instead signs in and stores a profile first, so the Night reads it when it is created. Each
 * recording a test starts is ended again within that test.
 */
package com.garsatix.breathe.ui.recording

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Vibrator
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Night
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.alarm.AlarmManager
import com.garsatix.breathe.click
import com.garsatix.breathe.alarm.AlarmService
import com.garsatix.breathe.dialogWith
import com.garsatix.breathe.logged
import com.garsatix.breathe.newUserOptions
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.garsatix.breathe.ui.login.data.UserInfo
import com.midevan.common.utils.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.TimerTask

/** The options of the Recording tab: end time, vibration, intervention, BMI. */
@RunWith(RobolectricTestRunner::class)
class RecordingOptionsTest {
    /**
     * Each test runs under this rule, and the Server.post calls in the tests read back what the
     * app stored.
     */
    @get:Rule
    val server = AgainstServer()

    /**
     * Order matters: sign-in, the options and the microphone grant come before the Night is made,
     * so the tab opens with them. quiet lists ranges of seconds that are silent, as in the
     * vibration test's 40..64 and 100..124.
     */
    private fun recordingTab(quiet: List<IntRange> = listOf()): Night {
        signedIn()
        newUserOptions()
        Night.allowMicrophone()
        return Night(quiet)
    }

    @Test
    fun anEndTimeLessThan30MinutesAheadIsRefused_aLaterOneIsSetAndStopsTheRecordingThroughTheAlarmService() {
        val night = recordingTab()
        // Opens the picker from the end-time text, sets it to minutesAhead from now and confirms
        // it. It returns that time so its hour and minute can be compared with what was stored;
        // only the hour and minute reach the picker.
        fun pick(minutesAhead: Int): Calendar {
            night.main.click(R.id.txtAlarmClock)
            night.idle()
            val at = Calendar.getInstance().apply { add(Calendar.MINUTE, minutesAhead) }
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE])
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            night.idle()
            return at
        }
        // 20 minutes ahead is under the 30-minute minimum, so a toast refuses it and no alarm is
        // stored.
        pick(20)
        assertEquals("自动结束时间需要比当前时间大于30分钟", ShadowToast.getTextOfLatestToast())
        assertFalse(AlarmManager.isSetAlarm())

        val at = pick(40)
        // Turns 0–23 into a 12-hour clock: 0 gives (0+11)%12+1 = 12, 12 gives 23%12+1 = 12, and 13
        // gives 24%12+1 = 1, matching the tab's hh:mm AM/PM text.
        val hour12 = (at[Calendar.HOUR_OF_DAY] + 11) % 12 + 1
        assertEquals("%02d:%02d %s".format(hour12, at[Calendar.MINUTE], if (at[Calendar.HOUR_OF_DAY] < 12) "AM" else "PM"), night.text(R.id.txtAlarmClock))
        assertTrue(AlarmManager.isSetAlarm())
        // The stored alarm keeps exactly the picked hour and minute.
        assertEquals(at[Calendar.HOUR_OF_DAY] to at[Calendar.MINUTE], AlarmManager.getAlarmData().let { it.hourOfDay to it.minute })

        // A recording is started and runs 5 s, so the alarm has something to stop.
        night.tap()
        night.hear(5)
        // the clock reaches the end time: stored as the picker stores it, and the service's
        // 10-second check runs
        val now = Calendar.getInstance()
        AlarmManager.setAlarmDate(now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], now.timeInMillis)
        // The service's private timer task is taken by reflection and run once directly, rather
        // than waiting for its timer.
        val service = night.services[AlarmService::class.java]!!
        (AlarmService::class.java.getDeclaredField("task").apply { isAccessible = true }.get(service) as TimerTask).run()
        // After that single run, the recording has ended, the alarm is cleared and the end-time
        // text is back to its off label.
        night.ended()
        assertFalse(AlarmManager.isSetAlarm())
        assertFalse(UserInfoUtils.isRecording)
        assertEquals("未开启", night.text(R.id.txtAlarmClock))
    }

    /** Silences of 25 s after snoring; the first breathing stop is let pass, the second vibrates. */
    @Test
    fun withVibrationOnTheSecondBreathingStopVibrates() {
        // Each silence lasts 25 s. The first hear(65) takes the recording just past 40..64, and
        // the following hear(70) reaches 135 s, past 100..124.
        val night = recordingTab(listOf(40..64, 100..124))
        night.main.click(R.id.llVibrates)
        assertTrue(night.view<CheckBox>(R.id.cbxVibrates).isChecked)
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        night.tap()
        night.hear(65)
        // The first stop is only logged, and the vibrator stays off.
        waitUntil { logged("第一次呼吸暂停，不震动提醒") }
        assertFalse(vibrator.isVibrating)
        night.hear(70)
        waitUntil { logged("呼吸暂停次数：2") }
        waitUntil { vibrator.isVibrating }
        // The second stop vibrates for 1500 ms.
        assertEquals(1500L, vibrator.milliseconds)
        night.tap()
        // Stopping asks for confirmation: the dialog is found by its cancel view and confirmed
        // through its OK view.
        dialogWith(R.id.txtCancel)!!.findViewById<View>(R.id.txtOk).performClick()
        night.ended()
    }

    @Test
    fun eachInterventionIsStoredAndShown_andTheChosenOneIsCarriedIntoTheNightsResult() {
        val night = recordingTab()
        // Read now, so the night uploaded at the end can be looked up on the server.
        val session = UserInfoUtils.getSessionId().toString()
        // Opens the intervention dialog, ticks box, types text and confirms, then idles so the tab
        // updates.
        fun choose(box: Int, text: String = ""): View {
            night.main.click(R.id.txtIntervention)
            night.idle()
            val dialog = dialogWith(R.id.checkbox1)!!
            dialog.findViewById<RadioButton>(box).isChecked = true
            dialog.findViewById<EditText>(R.id.edContent).setText(text)
            dialog.findViewById<View>(R.id.txtOk).performClick()
            night.idle()
            return dialog.window!!.decorView
        }
        val kinds = listOf(R.id.checkbox1 to "体重控制", R.id.checkbox2 to "侧卧睡眠", R.id.checkbox3 to "口腔矫治器", R.id.checkbox4 to "睡眠呼吸机", R.id.checkbox5 to "手术治疗")
        // Preset box at index i is stored as JSON with type i+1 and its name; for example, index 1
        // gives type 2 with its own name.
        kinds.forEachIndexed { i, (box, name) ->
            choose(box)
            assertEquals("干预措施：$name", night.text(R.id.txtIntervention))
            assertEquals("""{"type":${i + 1},"msg":"$name"}""", UserInfoUtils.getIntervention())
        }
        // custom text: blank is refused and the dialog stays
        choose(R.id.checkbox6, "  ")
        assertEquals("请输入干预措施", ShadowToast.getTextOfLatestToast())
        // After the blank entry is refused the dialog is still showing, and its close view
        // dismisses it before the next try.
        assertTrue(dialogWith(R.id.checkbox1) != null)
        dialogWith(R.id.checkbox1)!!.findViewById<View>(R.id.imgClose).performClick()
        night.idle()
        choose(R.id.checkbox6, "戒酒")
        assertEquals("干预措施：戒酒", night.text(R.id.txtIntervention))
        // A custom entry also ticks the intervention checkbox.
        assertTrue(night.view<CheckBox>(R.id.cbxIntervention).isChecked)

        night.tap()
        // Records 31 minutes, stops, then waits up to 60 s for the log line that marks the local
        // result's upload.
        night.hear(31 * 60)
        night.tap()
        night.ended()
        waitUntil(60_000) { logged("上传本地分析结果完成") }
        // The session's only night on the server carries the custom intervention as intervene 9
        // with its typed text.
        val held = Server.post("fun" to "search", "sessionid" to session)["data"].asJsonArray.single().asJsonObject
        assertEquals(9, held["intervene"].asInt)
        assertEquals("戒酒", held["intervenes"].asString)
    }

    @Test
    fun theBmiDialogShowsTheBmiOfTheProfilesHeightAndWeightAndItsRow() {
        signedIn()
        // the profile holds 170 cm and 80 kg
        val session = UserInfoUtils.getSessionId().toString()
        Server.post("fun" to "basicset", "sessionid" to session, "height" to "170", "weight" to "80")
        UserInfoUtils.setUserInfo(GsonUtils.fromJson(Server.post("fun" to "basicinfo", "sessionid" to session)["data"].toString(), UserInfo::class.java))
        val night = Night()
        // 80 / 1.70² = 80 / 2.89 ≈ 27.68, shown to one decimal as 27.7.
        assertEquals("BMI指数(身体质量指数): 27.7", night.text(R.id.txtBmi))
        // With height and weight present, the noPerfect view is hidden.
        assertEquals(View.GONE, night.view<View>(R.id.noPerfect).visibility)
        night.main.click(R.id.imgBmi)
        night.idle()
        val dialog = dialogWith(R.id.txtRange)!!
        assertEquals("27.7", dialog.findViewById<TextView>(R.id.txtBmi).text.toString())
        // The dialog repeats the value and names the range row that 27.7 falls in.
        assertEquals("肥胖前期", dialog.findViewById<TextView>(R.id.txtRange).text.toString())
    }
}
