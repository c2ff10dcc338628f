/*
 * Tests the third tab of MainActivity. Its FragmentPageView shows either the science list
 * (MissionFragment) or the mall (MallFragment, reached by tapping shangcheng), and both list
 * MissionAdapter rows fetched from the AgainstServer rule's server. contentPage switches to the
 * tab and returns the fragment being shown, titles reads the adapter's data, and the open
 * extension taps a row and reads the URL that the started TencentWebViewActivity loads. The
 * science test also counts logged education requests, to see that a pull-down refresh fetches the
 * list again.
 */
package com.garsatix.breathe.ui.mission

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.R
import com.garsatix.breathe.click
import com.garsatix.breathe.mainScreen
import com.garsatix.breathe.page
import com.garsatix.breathe.ui.main.MainActivity
import com.garsatix.breathe.ui.mission.ui.MallFragment
import com.garsatix.breathe.ui.mission.ui.MissionFragment
import com.garsatix.breathe.ui.mission.ui.adapter.MissionAdapter
import com.garsatix.breathe.ui.webview.TencentWebViewActivity
import com.garsatix.breathe.ui.webview.WebHeaderLayout
import com.garsatix.breathe.waitUntil
import com.midevan.common.widget.FragmentPageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.smtt.sdk.WebView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The science articles and the mall on the third tab, each opened in the web view. */
@RunWith(RobolectricTestRunner::class)
class ScienceAndMallFragmentTest {

    @get:Rule
    val ends = AgainstServer()

    private fun MainActivity.contentPage(): Fragment {
        click(R.id.tabMission)
        // Runs the posted work of the tab switch, so the page view and its current fragment exist.
        shadowOf(Looper.getMainLooper()).idle()
        return page.requireView().findViewById<FragmentPageView>(R.id.mall_pageView).currentFragment
    }

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun Fragment.titles() = (list().adapter as MissionAdapter).data.map { it.title }

    /** Taps the row of the adapter position and returns the url the web view screen it opened loads. */
    private fun MainActivity.open(list: RecyclerView, position: Int): String {
        // Passing 0 for both specs means UNSPECIFIED. The 1080 by 4000 layout is tall enough that
        // the tapped position has a view holder; an unlaid-out list returns null here.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Opening with the intent the tap started gives the web screen the URL it was sent.
        val web = open(TencentWebViewActivity::class.java, shadowOf(this).nextStartedActivity)
        return web.findViewById<WebView>(R.id.webView).url
    }

    /**
     * Counts log lines for posts whose message contains fun=education, so it depends on the HTTP
     * layer logging each post.
     */
    private fun educationRequests() = ShadowLog.getLogs().count { it.msg.startsWith("http post request") && "fun=education" in it.msg }

    @Test
    fun articlesAreListedPulledAgainAndOpenedInTheWebView() {
        val main = mainScreen()
        val science = main.contentPage() as MissionFragment
        // The rows arrive from the server, so the test waits for all three.
        waitUntil { science.titles().size == 3 }
        assertEquals(listOf("打鼾不是睡得香", "什么是睡眠呼吸暂停", "侧睡能减轻打鼾吗"), science.titles())

        // pulled down, the list is asked for again and the header goes back when it has come
        val refresh = science.requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        // autoRefresh starts a refresh as if the list were pulled down; the one-second idle lets
        // its delayed steps run.
        refresh.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Two requests are the first load and the refresh; state None means the header has closed.
        waitUntil { educationRequests() == 2 && refresh.state == RefreshState.None }
        assertEquals(3, science.titles().size)

        // Position 1 is the second article, whose URL ends in 2.html.
        assertEquals("http://app.example/article/2.html", main.open(science.list(), 1))
    }

    @Test
    fun mallShowsTheShopPageAndItsListWhoseItemsOpenInTheWebView() {
        val main = mainScreen()
        // The first call opens the tab so that the shangcheng view exists; the call after the tap
        // returns the mall page.
        main.contentPage()
        main.page.requireView().findViewById<android.view.View>(R.id.shangcheng).performClick()
        val mall = main.contentPage() as MallFragment
        waitUntil { mall.titles().size == 2 }
        assertEquals(listOf("止鼾枕", "口腔矫治器"), mall.titles())
        // The adapter's header holds the WebHeaderLayout whose mallweb view loads the shop page.
        val header = (mall.list().adapter as MissionAdapter).headerLayout!!.getChildAt(0) as WebHeaderLayout
        assertEquals("http://shop.example//mall/product.html", header.findViewById<WebView>(R.id.mallweb).url)

        // the header is the adapter's first position
        assertEquals("http://app.example/mall/1.html", main.open(mall.list(), 1))
    }
}
