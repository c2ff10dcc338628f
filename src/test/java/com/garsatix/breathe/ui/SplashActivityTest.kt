package com.garsatix.breathe.ui

import android.app.Activity
import android.os.Looper
import androidx.appcompat.widget.AppCompatButton
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherShowsTheAgreementAndThenTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(cls, launch).setup().get()

        ShadowDialog.getLatestDialog().findViewById<AppCompatButton>(R.id.btn_yes).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginPwdActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginPwdActivity::class.java, next).setup().get()
        assertEquals(false, login.isFinishing)
    }
}
