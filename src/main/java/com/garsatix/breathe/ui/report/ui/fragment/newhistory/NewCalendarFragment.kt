/*
 * Shows a calendar of past sleep-breathing records and the details for the selected day. initData
 * fetches the whole history as a JSON list. It marks each day on the calendar painter with a score
 * band and an abnormal flag, and fills two caches keyed by date. A calendar change stores the
 * selected date and calls chooseDate, which reads mCacheMapNew to feed basic and dhBqLayout. A
 * BarChart event on the bus re-runs the fetch once the fragment is resumed.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.GsonUtils
import com.lorneza.calendar.SleepBreathePainter
import com.necer.enumeration.CheckModel
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.report.data.DayInfo
import com.garsatix.breathe.ui.report.data.TwoDayInfo
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.android.synthetic.main.report_new_calendar_fragment.*
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class NewCalendarFragment : BaseFragment() {

    /**
     * Holds every record for each date, since several records can share a day; it is cleared and
     * rebuilt on each non-empty fetch.
     */
    internal val mCacheMap = mutableMapOf<LocalDate, MutableList<DayInfo>>()
    /**
     * Pairs each date's record with the record before it in list order; unlike mCacheMap it is
     * never cleared, so entries from earlier fetches stay.
     */
    internal val mCacheMapNew = mutableMapOf<LocalDate, TwoDayInfo>()
    private var mSelectLocalDate: LocalDate? = null
    internal var listInfo: List<DayInfo> = emptyList()

    /**
     * Lazy because it needs miui10Calendar to exist; initView is where it is first touched.
     */
    internal val mPainter: SleepBreathePainter by lazy {
        SleepBreathePainter(mContext, miui10Calendar)
    }

    override fun getLayoutId(): Int {
        return R.layout.report_new_calendar_fragment
    }

    override fun isEventBus(): Boolean {
        return true
    }

    override fun initView() {
        miui10Calendar.apply {
            setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
            calendarPainter = mPainter
        }.also {
            // Fires on page turns and selections; it stores the date and refreshes details, which
            // stay empty until the fetch fills the cache.
            it.setOnCalendarChangedListener { _, year, month, localDate, _ ->
                txtTime.text = "$year 年 $month 月"
                mSelectLocalDate = localDate
                chooseDate()
            }
        }

        imgPre.setOnClickListener {
            miui10Calendar.toLastPager()
        }

        imgNext.setOnClickListener {
            miui10Calendar.toNextPager()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // The session id is asserted non-null, so a missing session throws before any request
            // is made.
            LSHttp.flow1<String>(mapOf("fun" to "search", "sessionid" to UserInfoUtils.getSessionId()!!))
                .catch { e ->
                    if (e is HttpError) {
                        // Error code 1 is only logged, with no toast; other HttpError codes show
                        // their message.
                        if (e.code == 1) {
                            LSLogI(e.toString())
                        } else {
                            showToast(e.message!!)
                        }
                    } else {
                        val handleEx = LSHttp.handleEx(e)
                        showToast(handleEx)
                    }
                }.collect {
                    // getOrNull()!! throws if the emitted Result is a failure.
                    val json = it.getOrNull()!!
                    listInfo = GsonUtils.get()
                        .fromJson(json, object : TypeToken<List<DayInfo>>() {}.type)
                    LSLogI("历史数据 --- it = $json")
                    // An empty list leaves the painter marks and both caches as they were.
                    if (listInfo.isNotEmpty()) {
                        val map = mutableMapOf<LocalDate, SleepBreathePainter.ExtraInfo>()
                        var mapLast: DayInfo? = null
                        mCacheMap.clear()
                        listInfo.forEach {
                            // Only the text before the first space of starttime is parsed as the
                            // date, so the time of day is dropped.
                            val localDate = LocalDate(it.starttime.split(" ")[0])
                            val abNormal = it.intervene > 0
                            // Scores of 80–100 map to 1 and 60–79 map to 2; anything else,
                            // including values above 100, maps to 3. For example, 85 gives 1, 79
                            // gives 2 and 59 gives 3.
                            val type = when (it.synthesiz) {
                                in 80..100 -> {
                                    1
                                }
                                in 60..79 -> {
                                    2
                                }
                                else -> {
                                    3
                                }
                            }
                            val extraInfo = SleepBreathePainter.ExtraInfo.create(abNormal, type)
                            // A later record on the same date overwrites the earlier one here and
                            // in mCacheMapNew, so both show the last record of the day.
                            map[localDate] = extraInfo

                            //历史数据缓存
                            mCacheMap.getOrPut(localDate) { mutableListOf() }.add(it)
                            // pre is the previous list element, not necessarily the previous
                            // calendar day, and is null for the first element.
                            mCacheMapNew[localDate] = TwoDayInfo(mapLast, it)
                            mapLast = it
                        }
                        mPainter.setExtraMap(map)

                        // Re-renders the details for the already selected date now that the caches
                        // are filled.
                        chooseDate()
                    }
                }
        }
    }

    /**
     * 加载当前选中日子数据
     */
    internal fun chooseDate() {
        val data = mCacheMapNew[mSelectLocalDate]
        // With no record for the day, or no selection yet, both views are loaded with nulls.
        if (data == null) {
            basic.loadData(null, null)
            dhBqLayout.loadData(null)
        } else {
            basic.loadData(data.cur, data.pre)
            dhBqLayout.loadData(data.cur)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBarChart(event: BarChart) {
        // Waits until the fragment is resumed; initData then launches its own coroutine for the
        // request.
        lifecycleScope.launchWhenResumed {
            initData()
        }
    }
}
