/*
 * Walks MainActivity's Mine tab in one Robolectric test against the AgainstServer rule. It signs
 * in with a nick, a city, a province and a Base64 PNG avatar, then waits for them to be shown. It
 * then checks which screen each of four rows starts and reads the version line on AboutActivity.
 * Last, it clears the cache twice: once while UserInfoUtils.isRecordServiceConnect is true, when a
 * file in the external cache dir and one under the files dir's record folder must survive, and
 * once with the flag false, when both must be gone.
 */
package com.garsatix.breathe.ui.mine

import android.widget.ImageView
import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.base64
import com.garsatix.breathe.click
import com.garsatix.breathe.inDialog
import com.garsatix.breathe.open
import com.garsatix.breathe.pngBytes
import com.garsatix.breathe.signedInWith
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mine.ui.AboutActivity
import com.garsatix.breathe.ui.mine.ui.FeedbackActivity
import com.garsatix.breathe.ui.mine.ui.NotifySettingActivity
import com.garsatix.breathe.ui.mine.ui.UserInfoActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Mine tab, "about" and clearing the cache. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @get:Rule
    val server = AgainstServer()

    @Test
    fun mineTabShowsTheProfile_aboutShowsTheVersion_cacheIsClearedOnlyWhenNotRecording() {
        // The avatar is the Base64 of pngBytes(), so the image view gets a picture it can decode.
        signedInWith("nick" to "小明", "city" to "杭州市", "province" to "浙江省", "headpic" to base64(pngBytes()))
        val main = open(MainActivity::class.java)
        main.click(R.id.tabMine)
        // The profile fills in after the tab loads, so the test polls; the ?. covers the view not
        // existing yet.
        waitUntil { main.findViewById<TextView>(R.id.txtNickName)?.text == "小明" }
        assertEquals("杭州市", main.findViewById<TextView>(R.id.tv_city).text)
        // the account was made today: day 0 since joining
        assertEquals("0", Regex("第(\\d+)天$").find(main.findViewById<TextView>(R.id.txtDesc).text)!!.groupValues[1])
        // The avatar is set some time after the text, so the test waits for a drawable.
        waitUntil { main.findViewById<ImageView>(R.id.imgHead).drawable != null }

        // nextStartedActivity removes the intent it returns, so each row's click is checked
        // against its own screen, in list order.
        for ((row, screen) in listOf(R.id.rlUserInfo to UserInfoActivity::class.java, R.id.rlFeedback to FeedbackActivity::class.java,
                R.id.rl_msg_notify_layout to NotifySettingActivity::class.java, R.id.rlAbout to AboutActivity::class.java)) {
            main.click(row)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Opened directly rather than from the intent started above, only to read its text.
        val about = open(AboutActivity::class.java)
        // startsWith is used because the text continues after the version.
        assertTrue(about.findViewById<TextView>(R.id.txtVersion).text.startsWith("《服务协议》和《隐私政策》\nV1.0.0"))

        // Clearing should empty both the external cache dir and the record folder under the
        // external files dir, so a file goes in each.
        val cached = File(main.externalCacheDir, "apk_0.9.apk").apply { writeText("x") }
        // The record folder may not exist in a fresh sandbox, so it is created first.
        val recorded = File(main.getExternalFilesDir(null), "record/night.pcm").apply { parentFile!!.mkdirs(); writeText("x") }
        // The flag is static state; the finally block resets it even if an assertion fails, so
        // later tests start with no recording.
        UserInfoUtils.isRecordServiceConnect = true
        try {
            main.click(R.id.rlClearCache)
            // txtCancel is the view that goes ahead with clearing in this dialog.
            inDialog<TextView>(R.id.txtCancel).performClick()
            // The refusal toast is read without waiting, so it must already be shown by the time
            // the click returns.
            assertEquals("当前正在录音中，请停止录音后再清除缓存", ShadowToast.getTextOfLatestToast())
            assertTrue(cached.exists() && recorded.exists())
        } finally {
            UserInfoUtils.isRecordServiceConnect = false
        }
        main.click(R.id.rlClearCache)
        inDialog<TextView>(R.id.txtCancel).performClick()
        // Clearing finishes later, so the test polls for the success toast and only then checks
        // that the files are gone.
        waitUntil { ShadowToast.getTextOfLatestToast() == "已清除" }
        assertFalse(cached.exists() || recorded.exists())
    }
}
