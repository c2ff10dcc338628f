/*
 * Opens the about screen, finds the clickable span over 《隐私政策》 in its version text and clicks it,
 * then opens the web-view activity that click started. It checks the URL that activity loaded and
 * its title bar. Calling quitWebview on the object registered as androidApi, as the page's script
 * would, must finish the activity.
 */
package com.garsatix.breathe.ui.webview

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.mine.ui.AboutActivity
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An agreement from the about screen in the in-app web view, closed by its page through the androidApi bridge. */
@RunWith(RobolectricTestRunner::class)
class X5WebViewActivityTest {

    @get:Rule
    val ends = AgainstServer()

    @Test
    fun agreementOpensInTheWebViewUnderItsTitle_andThePageClosesIt() {
        val about = open(AboutActivity::class.java)
        val links = about.findViewById<TextView>(R.id.txtVersion)
        val text = links.text as Spanned
        val privacy = text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "《隐私政策》" }
        privacy.onClick(links)

        val page = open(X5WebViewActivity::class.java, shadowOf(about).nextStartedActivity)
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("http://app.example/secrit2", shadowOf(web).lastLoadedUrl)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.titleBarTitle).text.toString())
        (shadowOf(web).getJavascriptInterface("androidApi") as WebViewJSInterface).quitWebview()
        assertTrue(page.isFinishing)
    }
}
