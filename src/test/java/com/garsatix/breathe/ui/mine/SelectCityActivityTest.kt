package com.garsatix.breathe.ui.mine

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatix.breathe.AgainstServer
import com.garsatix.breathe.R
import com.garsatix.breathe.all
import com.garsatix.breathe.open
import com.garsatix.breathe.serverProfile
import com.garsatix.breathe.signedIn
import com.garsatix.breathe.type
import com.garsatix.breathe.ui.adapter.CityAdapter
import com.garsatix.breathe.ui.mine.ui.SelectCityActivity
import com.garsatix.breathe.utils.SPUtils
import com.garsatix.breathe.utils.ScreenUtil
import com.garsatix.breathe.utils.UserInfoUtils
import com.garsatix.breathe.waitUntil
import com.garsatix.breathe.widget.SideIndexBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The city list, its index bar and search, the history of picked cities; the pick saved and returned. */
@RunWith(RobolectricTestRunner::class)
class SelectCityActivityTest {

    @get:Rule
    val server = AgainstServer()

    private val SelectCityActivity.list get() = findViewById<RecyclerView>(R.id.cp_city_recyclerview)
    private val SelectCityActivity.shown get() = (list.adapter as CityAdapter).data.map { it.city }

    /** The city list, loaded. */
    private fun cities() = open(SelectCityActivity::class.java).also { s -> waitUntil { s.shown.isNotEmpty() && s.list.childCount > 0 } }

    /** Taps the city, waits for the screen to close and gives the city and province it returned. */
    private fun SelectCityActivity.pick(root: View, city: String): List<String?> {
        waitUntil { root.all(TextView::class.java).any { it.text == city } }
        root.all(TextView::class.java).first { it.text == city }.performClick()
        waitUntil { isFinishing }
        return shadowOf(this).resultIntent.let { listOf(it.getStringExtra("city"), it.getStringExtra("province")) }
    }

    @Test
    fun listIndexSearchAndHistory_thePickIsSavedAndReturned() {
        signedIn()
        // no cities picked before (the preferences outlive a test in the shared sandbox)
        listOf("selectedCities", "selectedProvinces").forEach { SPUtils.put(it, "") }
        val first = cities()
        assertEquals(listOf("北京市", "成都市", "广州市", "杭州市", "上海市", "深圳市"), first.shown)
        assertEquals(View.GONE, first.findViewById<View>(R.id.historyCities).visibility)

        // the index bar: touching S brings the first S city to the top of a list too short for all
        val bar = first.findViewById<SideIndexBar>(R.id.cp_side_index_bar)
        val row = (bar.height - ScreenUtil.getNavigationBarHeight(first)) / 27f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5f, row * 18.5f, 0))
        assertEquals("S", first.findViewById<TextView>(R.id.cp_overlay).text.toString())
        first.list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        first.list.layout(0, 0, 320, 40)
        assertEquals(4, (first.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // search by pinyin, by Chinese, with no match, then the whole list again
        first.type(R.id.et_search, "sh")
        assertEquals(listOf("上海市", "深圳市"), first.shown)
        first.type(R.id.et_search, "成都")
        assertEquals(listOf("成都市"), first.shown)
        first.type(R.id.et_search, "xyz")
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.cp_empty_view).visibility)
        first.type(R.id.et_search, "")
        assertEquals(6, first.shown.size)
        first.type(R.id.et_search, "hang")
        assertEquals(listOf("杭州市", "浙江省"), first.pick(first.list, "杭州市"))
        assertEquals(listOf("杭州市", "浙江省"), listOf(serverProfile()["city"].asString, serverProfile()["province"].asString))
        assertEquals("杭州市", UserInfoUtils.getUserInfo()!!.city)

        // a popular city; the current one is left out of them
        val second = cities()
        val popular = (0..3).map { second.findViewById<LinearLayout>(listOf(R.id.hostCitiesList0, R.id.hostCitiesList1, R.id.hostCitiesList2, R.id.hostCitiesList3)[it]) }
        assertFalse(popular.any { row -> row.all(TextView::class.java).any { it.text == "杭州市" } })
        assertEquals(listOf("成都市", "四川省"), second.pick(popular[1], "成都市"))

        // the history offers the city picked before the current one, with its province
        val third = cities()
        val history = third.findViewById<LinearLayout>(R.id.historyCitiesList)
        assertEquals("杭州市", history.all(TextView::class.java)[0].text.toString())
        assertEquals(listOf("杭州市", "浙江省"), third.pick(history, "杭州市"))
        assertEquals("浙江省", serverProfile()["province"].asString)
    }
}
