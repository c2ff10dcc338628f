/*
 * Follows the prompts the main screen shows on a first start and the usage guide they lead to. The
 * package manager is first given a settings activity that answers the ignore-battery-optimization
 * action. The overlay request ends denied. Accepting the battery dialog must start that settings
 * action for this package, clear the first-start flag and offer the guide. The guide has nine
 * pages and shows its return button only on the last. Returning from it must bring the main screen
 * back to the recording tab even when another tab was chosen. The guide also opens from the "me"
 * tab, and a later start's battery prompt must not offer it again.
 */
package com.garsatix.breathe.ui.main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.garsatix.breathe.R
import com.garsatix.breathe.click
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.page
import com.garsatix.breathe.shownDialog
import com.garsatix.breathe.ui.mine.ui.MineFragment
import com.garsatix.breathe.ui.recording.ui.RecordingFragment
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.viewWithText
import com.garsatix.breathe.waitUntil
import com.stx.xhb.androidx.XBanner
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The overlay and battery prompts at start, the guide after the first battery prompt, the guide pages. */
@RunWith(RobolectricTestRunner::class)
class UseTipActivityTest {

    @get:Rule
    val ends = AgainstServer()

    @Test
    fun overlayAsked_batteryPromptOpensTheSettingsAndTheGuideOnce_guideReturnsToTheRecordingTab() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        val settings = ComponentName("com.android.settings", "com.android.settings.BatteryOptimization")
        shadowOf(pm).addActivityIfNotPresent(settings)
        // The filter matches the started intent: this action, the default category and a package:
        // data URI. Without it, no activity would resolve the request.
        shadowOf(pm).addIntentFilterForActivity(settings,
            IntentFilter(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("package")
            })
        val main = mainScreen()
        // the overlay may not be drawn: the request ends denied
        waitUntil { ShadowLog.getLogs().any { it.msg == "部分权限未获取" } }

        val battery = shownDialog("同意")!!
        viewWithText(battery.window!!.decorView, "同意")!!.performClick()
        // Taking the settings intent here leaves the guide start as the next one read from the
        // list.
        val toSettings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, toSettings.action)
        assertEquals(Uri.parse("package:com.garsatix.breathe"), toSettings.data)
        assertFalse(SPUtils.getBoolean("isFirst", true))
        val tip = shownDialog("查看使用指南")!!
        tip.findViewById<View>(R.id.txtOk).performClick()
        val guide = open(UseTipActivity::class.java, shadowOf(main).nextStartedActivity)

        // XBanner's first child is taken as the pager that holds the guide pages.
        val pages = guide.findViewById<XBanner>(R.id.xbander).getChildAt(0) as ViewPager
        assertEquals(9, pages.adapter!!.count)
        assertEquals(View.GONE, guide.findViewById<View>(R.id.tv_return).visibility)
        // Item 8 is the last of nine, counting from zero.
        pages.currentItem = 8
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.tv_return).visibility)
        // The tab is changed first, so the return must switch back to recording rather than find
        // it already chosen.
        main.click(R.id.tabMine)
        guide.click(R.id.tv_return)
        assertTrue(guide.isFinishing)
        assertTrue(main.page is RecordingFragment)
        assertTrue(main.findViewById<RadioButton>(R.id.tabRecording).isChecked)

        // the guide is also on the "me" tab; the next battery prompt shows no guide
        main.click(R.id.tabMine)
        // Lets the "me" tab's fragment build its view before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        (main.page as MineFragment).requireView().findViewById<View>(R.id.rl_use_guide).performClick()
        assertEquals(UseTipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // A new main screen after isFirst was cleared, so its battery prompt is not the first one.
        val again = open(MainActivity::class.java)
        viewWithText(shownDialog("同意")!!.window!!.decorView, "同意")!!.performClick()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(again).nextStartedActivity.action)
        assertNull(shownDialog("查看使用指南"))
    }
}
