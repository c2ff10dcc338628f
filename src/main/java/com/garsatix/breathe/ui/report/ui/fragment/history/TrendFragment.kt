/*
 * Loads the session's search history and draws it on the trend line chart, with each toggle in the
 * trend layout switching a line on or off. initView routes each toggle's index and checked state
 * straight to the chart. initData sends the request, parses the JSON text into a DayInfo list and
 * takes the date range from it. It then keeps one entry per day and passes both range and entries
 * to the chart. Request errors become toasts, except HttpError code 1, which is only logged. A
 * BarChart event triggers the load again once the fragment is resumed.
 */
package com.garsatix.breathe.ui.report.ui.fragment.history

import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.DateTimeUtils
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.report.data.DayInfo
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.OnTrendItemSwitchListener
import com.garsatix.breathe.ui.report.ui.view.TrendLayout
import com.garsatix.breathe.ui.report.ui.view.TrendLineCharLayout
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrendFragment : BaseFragment() {
    override fun initView() {
        requireView().findViewById<TrendLayout>(R.id.trendLayout)
            .listener = object : OnTrendItemSwitchListener {
                override fun onSwitch(index: Int, isCheck: Boolean) {
                    // The chart view is looked up again on every toggle, not cached, so it must
                    // exist in the layout while the fragment's view is alive.
                    requireView().findViewById<TrendLineCharLayout>(R.id.trendCharLayout)
                        .onSwitch(index, isCheck)
                }
            }
    }

    override fun initData() {
        // A null session id throws here, before any request is sent.
        val params = mapOf("fun" to "search", "sessionid" to UserInfoUtils.getSessionId()!!)
        lifecycleScope.launch {
            LSHttp.flow1<String>(params)
                .catch { e ->
                    if (e is HttpError) {
                        // code 1 is already handled inside the request flow, only log it here
                        if (e.code == 1) {
                            LSLogI(e.toString())
                        } else {
                            showToast(e.message!!)
                        }
                    } else {
                        showToast(LSHttp.handleEx(e))
                    }
                }
                .collect {
                    // The collected value is a Result, and a failed one throws at getOrNull()!!
                    // instead of being parsed.
                    val result: List<DayInfo> =
                        GsonUtils.get().fromJson(it.getOrNull()!!, object : TypeToken<List<DayInfo>>() {}.type)
                    LSLogE(result.toString())
                    // Both ends default to the current time's formatted string, and that range is
                    // only used when the list is empty.
                    var start = DateTimeUtils.longToStr(System.currentTimeMillis())
                    var end = DateTimeUtils.longToStr(System.currentTimeMillis())
                    if (result.isNotEmpty()) {
                        // The day is the text before the first space, so a starttime "D T" gives
                        // "D". The range comes from the first and last entries in response order.
                        start = result.first().starttime.split(" ")[0]
                        end = result.last().starttime.split(" ")[0]
                    }
                    requireView().findViewById<TrendLineCharLayout>(R.id.trendCharLayout)
                        .showInfo(start, end, filter(result))
                }
        }
    }

    // keeps the last entry of each day, in first-seen day order
    private fun filter(list: List<DayInfo>): List<DayInfo> {
        // Reassigning an existing key keeps its slot and replaces its value. For example, entries
        // A(day1), B(day1), C(day2) yield [B, C].
        val dateHashMap = linkedMapOf<String, DayInfo>()
        list.forEach {
            dateHashMap[it.starttime.split(" ")[0]] = it
        }
        return dateHashMap.values.toMutableList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBarChart(event: BarChart) {
        //可见
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends until the fragment is resumed, so an event that arrives
            // in the background only reloads once the fragment is visible.
            initData()
        }
    }

    override fun getLayoutId(): Int = R.layout.report_all_day_trend_fragment

    override fun isEventBus(): Boolean = true
}
