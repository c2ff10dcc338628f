/*
 * Walks a signed-in account through the profile wizard, pressing its confirm button after each
 * page: sex, age, height, the bedtime wheel, then a city. Age is first set below the limit to see
 * the refusal. The city screen is opened by hand from the intent the wizard started for a result.
 * Its result intent is then fed back to the wizard through the shadow, since no real activity
 * stack runs here. The last confirm must finish the wizard into the main screen, and the profile
 * read back from the server must hold every value.
 */
package com.garsatix.breathe.ui.login

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.click
import com.garsatix.breathe.open
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.ui.login.ui.PerfectInfoActivity
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mine.ui.SelectCityActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.garsatix.breathe.widget.SeekBarLayout
import com.garsatix.breathe.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile wizard saves sex, age, height, weight, bedtime and city. */
@RunWith(RobolectricTestRunner::class)
class PerfectInfoActivityTest {

    @get:Rule
    val server = AgainstServer()

    /** Drags the wheel up by one row, as a finger would. */
    private fun WheelView.nextItem() {
        // The drag length is height / 5. maxOf keeps it above zero for a view not yet laid out:
        // height 0 gives a 0.2 px drag instead of none.
        val row = maxOf(1, height) / 5f
        // Down, move and up at x 10 with the current uptime. Move and up both end one row above
        // the start, which reads as an upward swipe.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f - row, MotionEvent.ACTION_UP to 100f - row)
            .forEach { (action, y) -> dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0)) }
    }

    @Test
    fun theWizardSavesTheProfileOnTheServer() {
        val phone = signedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity::class.java)
        val wizard = open(PerfectInfoActivity::class.java, intent)

        wizard.click(R.id.sexViewMan)
        wizard.click(R.id.perfectInfoOk)
        // Progress is set straight on the seek bar, with no drag.
        wizard.findViewById<SeekBarLayout>(R.id.seekBarAge).progress = 17
        wizard.click(R.id.perfectInfoOk)
        assertEquals("年龄不能低于18岁", ShadowToast.getTextOfLatestToast())
        wizard.findViewById<SeekBarLayout>(R.id.seekBarAge).progress = 35
        wizard.findViewById<SeekBarLayout>(R.id.seekBarHeight).progress = 176
        wizard.click(R.id.perfectInfoOk)
        // The saved sleepTime checked at the end is 22:00 after this single one-row move.
        wizard.findViewById<WheelView>(R.id.wheel_hour).nextItem()
        wizard.click(R.id.perfectInfoOk)

        // the city picker, searched by pinyin
        val pick = shadowOf(wizard).nextStartedActivityForResult
        val cities = open(SelectCityActivity::class.java, pick.intent)
        val list = cities.findViewById<RecyclerView>(R.id.cp_city_recyclerview)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        cities.findViewById<EditText>(R.id.et_search).setText("hang")
        // The list is measured and laid out by hand so that it creates its child rows; without
        // this, getChildAt(0) would have nothing to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        waitUntil { cities.isFinishing }
        // Delivers the city screen's result to the wizard as an activity result, matched by the
        // intent the wizard started with.
        shadowOf(wizard).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(cities).resultIntent)

        wizard.click(R.id.perfectInfoOk)
        waitUntil { wizard.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(wizard).nextStartedActivity.component!!.className)
        val saved = Server.post("fun" to "basicinfo", "sessionid" to UserInfoUtils.getSessionId()!!)["data"].asJsonObject
        assertEquals(phone, saved["phone"].asString)
        assertEquals(listOf("男", "35", "176", "75", "22:00", "浙江省", "杭州市"),
            listOf("sex", "age", "height", "weight", "sleepTime", "province", "city").map { saved[it].asString })
        assertEquals(true, UserInfoUtils.isPerfectInfo())
    }
}
