/*
 * Checks the STOP-BANG page that the Recording tab opens in a WebView when a start is tapped and
 * no questionnaire is stored. The first test answers through the page's JavaScript interface, as
 * the page would on submit. It then checks the answers in UserInfoUtils and on the server, and
 * that closing the page hides it and goes on to ask for the microphone. The second test checks
 * that a high profile BMI is passed to the page in its URL.
 */
package com.garsatix.breathe.ui.recording

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.Night
import com.garsatix.breathe.R
import com.garsatix.breathe.Server
import com.garsatix.breathe.newUserOptions
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.signedInWith
import com.garsatix.breathe.ui.webview.WebViewJSInterface
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The STOP-BANG questionnaire, asked for when a recording starts and none is stored. */
@RunWith(RobolectricTestRunner::class)
class StopBangTest {
    @get:Rule
    val server = AgainstServer()

    @Test
    fun startingARecordingOpensTheQuestionnaire_itsAnswersAreSentAndTheRecordingGoesOn() {
        signedIn()
        val session = UserInfoUtils.getSessionId().toString()
        newUserOptions(hasStopBang = false)
        val night = Night()
        night.tap()
        val web = night.view<WebView>(com.garsatix.breathe.payment.R.id.webView)
        assertEquals("file:///android_asset/htmls/stopbang.html", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, night.view<View>(R.id.webViewLayout).visibility)
        assertEquals(View.GONE, night.view<View>(R.id.radioGroup).visibility)
        assertEquals("STOP-BANG问卷", night.view<TextView>(R.id.titleBarTitle).text.toString())
        // No permission is asked while the page is open, so the start waits on the questionnaire.
        assertEquals(null, shadowOf(night.main).lastRequestedPermission)

        // what the page calls on submit: 4 of the 8 answered yes
        val api = shadowOf(web).getJavascriptInterface("androidApi") as WebViewJSInterface
        // Eight answers given as "1" or "0", with stopbang as their count of ones: 1+0+1+0+0+1+0+1
        // = 4.
        api.stopBangReturn("""{"dahandasheng":"1","baitianyushui":"0","bieqi":"1","gaoxueya":"0","bmi":"0","wushisui":"1","jingwei":"0","nanxing":"1","stopbang":4}""")
        // quitWebview closes the page, and idle lets the UI react before the checks.
        api.quitWebview()
        night.idle()

        assertTrue(UserInfoUtils.hasStopBang)
        assertEquals(4, UserInfoUtils.stopBang!!.stopbang)
        // The upload happens in the background, so the server is polled until it holds 4.
        waitUntil { Server.post("fun" to "getStopbang", "sessionid" to session)["data"].asJsonObject["stopbang"].asInt == 4 }
        val held = Server.post("fun" to "getStopbang", "sessionid" to session)["data"].asJsonObject
        assertEquals(listOf("1", "0", "1", "0", "0", "1", "0", "1"),
            listOf("dahandasheng", "baitianyushui", "bieqi", "gaoxueya", "bmi", "wushisui", "jingwei", "nanxing").map { held[it].asString })
        assertEquals(View.GONE, night.view<View>(R.id.webViewLayout).visibility)
        assertEquals(View.VISIBLE, night.view<View>(R.id.radioGroup).visibility)
        // the recording goes on: the microphone is asked for
        assertNotNull(shadowOf(night.main).lastRequestedPermission)
    }

    @Test
    fun aProfileWithABmiOver35OpensThePageWithThatBmi() {
        // BMI 95 / 1.6 / 1.6 ≈ 37.1, which is over 35.
        signedInWith("height" to "160", "weight" to "95")
        newUserOptions(hasStopBang = false)
        val night = Night()
        night.tap()
        val url = shadowOf(night.view<WebView>(com.garsatix.breathe.payment.R.id.webView)).lastLoadedUrl
        // The value after BMI= is parsed and compared within 1e-9, so the page receives the
        // unrounded quotient.
        assertEquals(95 / 1.6 / 1.6, url.substringAfter("stopbang.html?BMI=").toDouble(), 1e-9)
    }
}
