/*
 * Drives the launcher's splash screen through its first-run agreement dialog and the two-second
 * wait that follows. start() finds the launcher activity through the package's launch intent
 * rather than naming a class. tapInAgreement presses a button in the latest dialog and then runs
 * the main looper two seconds ahead, so the delayed move to login can happen. The single test
 * depends on its order, because the agreement once given is kept for the launches that follow.
 */
package com.garsatix.breathe.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.AppCompatButton
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.login.ui.LoginPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launcher's splash asks for the agreement on the first run; refusing leaves, agreeing goes on to log in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun launch(): Activity = start().get()

    private fun start(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        // Whatever class the manifest marks as launcher is started with its own intent, exactly as
        // the system would start it.
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    private fun tapInAgreement(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<AppCompatButton>(id).performClick()
        // Moving the clock two seconds lets any delayed start posted after the tap run before the
        // test checks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun agreementRefusedLeavesAndAskedAgain_agreedLeadsToLogin() {
        val refused = launch()
        tapInAgreement(R.id.btn_no)
        assertTrue(refused.isFinishing)
        // After a refusal nothing is started. The next launch uses getLatestDialog again, which
        // shows the agreement is asked for once more.
        assertNull(shadowOf(refused).nextStartedActivity)

        val splash = launch()
        tapInAgreement(R.id.btn_yes)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginPwdActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginPwdActivity::class.java, next).setup().get()
        assertEquals(false, login.isFinishing)

        // agreed once, the next start goes straight on
        val again = launch()
        // No dialog appears on this launch, so only the two-second wait stands before the login
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(LoginPwdActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)

        // left with back before the two seconds are up, it starts nothing
        val left = start()
        left.get().onBackPressed()
        // The activity is finished and destroyed before the looper moves on. The delayed start
        // that would come after two seconds must therefore not start anything.
        left.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }
}
