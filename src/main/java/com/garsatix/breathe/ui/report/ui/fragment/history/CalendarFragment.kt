/*
 * Shows a month calendar of nightly sleep-breathing records, with a ten-row detail panel for the
 * selected day. initData posts a "search" request through a flow and decodes the reply into
 * DayInfo records. It fills mCacheMap, keyed by the date part of each starttime, and hands per-day
 * markers to mPainter for drawing on the calendar. The calendar's change listener stores the
 * chosen date in mSelectLocalDate and calls chooseDate, which reads the cache and fills the panel
 * with values or dashes. A BarChart event on the EventBus reruns the load once the fragment is
 * resumed.
 */
package com.garsatix.breathe.ui.report.ui.fragment.history

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.GsonUtils
import com.midevan.common.utils.SpannableHelper
import com.lorneza.calendar.SleepBreathePainter
import com.lorneza.calendar.SleepBreathePainter.ExtraInfo
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.CheckModel
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.http.HttpApi
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.LSHttpFlow1Callback
import com.garsatix.breathe.ui.report.data.DayInfo
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.CalendarInfoItemView
import com.garsatix.breathe.utils.LSLogE
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.ThreadPool
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class CalendarFragment : BaseFragment() {

    /**
     * Filled only in initData's collect block. A date present in a later response is overwritten;
     * entries are never removed, so a date missing from a new response keeps its old record.
     */
    private val mCacheMap = mutableMapOf<LocalDate, DayInfo>()

    /**
     * Set only by the calendar change listener. While it is still null, chooseDate finds no cache
     * entry and shows dashes.
     */
    var mSelectLocalDate: LocalDate? = null

    /**
     * Built on first access, which is setCalendarPainter in initView, so that access must come
     * after the view exists. Later setExtraMap calls go to this same instance that the calendar
     * draws with.
     */
    private val mPainter by lazy {
        SleepBreathePainter(
            mContext,
            view?.findViewById<Miui10Calendar>(R.id.miui10Calendar)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.report_all_day_calendar_fragment
    }

    override fun initView() {
        requireView().findViewById<Miui10Calendar>(R.id.miui10Calendar)
            .setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        requireView().findViewById<Miui10Calendar>(R.id.miui10Calendar)
            .setCalendarPainter(mPainter)

        // Runs each time the calendar reports a new date. It updates both header texts, then
        // refreshes the detail panel from the cache.
        requireView().findViewById<Miui10Calendar>(R.id.miui10Calendar)
            .setOnCalendarChangedListener { baseCalendar, year, month, date, dateChangeBehavior ->
                mSelectLocalDate = date
                requireView().findViewById<TextView>(R.id.txtTime)
                    .setText("$year 年 $month 月")
                requireView().findViewById<TextView>(R.id.txtDate).setText(date.toString())
                chooseDate()
            }
        // The two arrow texts page the calendar one page back or forward.
        requireView().findViewById<TextView>(R.id.txtPre).setOnClickListener {
            requireView().findViewById<Miui10Calendar>(R.id.miui10Calendar)
                .toLastPager()
        }
        requireView().findViewById<TextView>(R.id.txtNext).setOnClickListener {
            requireView().findViewById<Miui10Calendar>(R.id.miui10Calendar)
                .toNextPager()
        }
    }

    override fun initData() {
        // The !! on the session id throws before any request is launched if no session id is
        // stored.
        val params = mapOf(
            "fun" to "search",
            "sessionid" to UserInfoUtils.getSessionId()!!
        )

        lifecycleScope.launch {

            flow {
                // Subtracting the key keeps the session id out of the request log line.
                LSLogI("http post request =====>${params - "sessionid"}")
                val baseResponse = LSHttp
                    .retrofit
                    .create(HttpApi::class.java)
                    .post(
                        params
                    )
                LSLogI("http post response  =====>${GsonUtils.toJson(baseResponse)}")

                // Only code 0 continues. Any other code throws HttpError into the catch below.
                // Code 1 first posts LSHttpFlow1Callback to the UI thread.
                if (baseResponse.code != 0) {
                    if (baseResponse.code == 1) {
                        ThreadPool.runUITask(LSHttpFlow1Callback)
                    }
                    throw HttpError(
                        baseResponse.code, baseResponse.msg
                    )
                }

                // A newphone value of "1" resets three UserInfoUtils flags before the data is
                // handled.
                if (baseResponse.newphone != null && "1" == baseResponse.newphone) {
                    UserInfoUtils.newRegist = true
                    UserInfoUtils.withNoStopBang = false
                    UserInfoUtils.hasStopBang = false
                }

                // data holds JSON text that is itself a JSON string, so decoding it as String
                // unwraps it. The null fallback "\"[]\"" unwraps to "[]", which later parses to an
                // empty list.
                val result = baseResponse.data ?: "\"[]\""
                val resultData = GsonUtils.fromJson(result, String::class.java)
                emit(Result.success(resultData))
            }.catch { ex ->
                if (ex is HttpError) {
                    if (ex.code == 1) {
                        LSLogI(ex.toString())
                    } else {
                        showToast(ex.message!!)
                    }
                } else {
                    showToast(LSHttp.handleEx(ex))
                }
            }.collect {
                val resul = it.getOrNull()!!
                // The anonymous TypeToken carries the generic List<DayInfo> type that Gson needs
                // to build the list.
                val dayinfoList = GsonUtils.get().fromJson<List<DayInfo>>(
                    resul, object : TypeToken<List<DayInfo>>() {}.type
                )

                LSLogE(dayinfoList.toString())

                // With an empty list, the painter markers, the cache and the panel all keep their
                // previous state.
                if (dayinfoList.isNotEmpty()) {
                    val map = mutableMapOf<LocalDate, ExtraInfo>()
                    for (info in dayinfoList) {
                        // The text before the first space of starttime must be an ISO date that
                        // Joda's LocalDate string constructor accepts; otherwise the constructor
                        // throws.
                        val dateLabel = info.starttime.split(" ")[0]
                        val localDate = LocalDate(dateLabel)
                        val hasStopSnoring = info.intervene > 0
                        // Uses the same score bands as the face icon in chooseDate. A synthesiz of
                        // 85 gives level 1 and 70 gives level 2. A value of 59, 101 or a negative
                        // number gives level 3.
                        val snoringLevel = if (info.synthesiz in 80..100) 1 else {
                            if (info.synthesiz in 60..79) 2 else 3
                        }
                        val extraInfo = ExtraInfo.create(
                            hasStopSnoring, snoringLevel
                        )
                        // If two records share a date, the later one wins in both this map and
                        // mCacheMap.
                        map[localDate] = extraInfo

                        mCacheMap[localDate] = info
                    }
                    mPainter.setExtraMap(map)
                    // Refreshes the panel because a date may have been selected before the data
                    // arrived.
                    chooseDate()
                }

            }
        }


    }

    private fun chooseDate() {

        // A null or unrecorded date yields null, which selects the dash branch.
        val dayInfo = mCacheMap[mSelectLocalDate]

        if (dayInfo != null) {
            requireView().findViewById<CalendarInfoItemView>(R.id.item1).apply {
                setTitle("综合评分：")
                setDesc(dayInfo.synthesiz.toString())
                // The unit is a spannable whose image span picks the face drawable by the same
                // 80..100 / 60..79 / other bands used for the calendar level.
                val item1Unit =
                    SpannableHelper.with(mContext).add("12").setImageSpan(
                        resources.getDrawable(
                            when (dayInfo.synthesiz) {
                                in 80..100 -> R.drawable.face_s
                                in 60..79 -> R.drawable.face_n
                                else -> R.drawable.face_c
                            }
                        ),
                    ).spannable
                setUnit(item1Unit)
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item2).apply {
                setTitle("扰眠指数：")
                // disturb is truncated by toInt rather than rounded.
                setDesc(dayInfo.disturb.toInt().toString())
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item3).apply {
                setTitle("危害指数：")
                setDesc(dayInfo.lesionlevel.toString())
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item4).apply {
                setTitle("打鼾次数：")
                setUnit("次")
                setDesc(dayInfo.snoretimes.toString())
            }

            requireView().findViewById<CalendarInfoItemView>(R.id.item5).apply {
                // snoretime is in milliseconds and is split into whole hours and the minutes left
                // over. For whole-number values, 5,430,000 ms gives 5430 s, which shows as 1 h 30,
                // while 1,500,000 ms gives 1500 s and shows as just 25.
                val seconds = dayInfo.snoretime / 1000
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                setTitle("打鼾时长：")
                setUnit("min")
                // The hours part is shown only when at least one full hour is present; otherwise
                // only minutes appear next to the min unit.
                if (hours > 0) {
                    val snoretimes =
                        SpannableHelper.with(mContext).add("$hours").add(" h")
                            .setTextSize(12)
                            .add(" $minutes")
                            .spannable
                    setDesc(snoretimes)
                } else {
                    setDesc(minutes.toString())
                }
            }

            requireView().findViewById<CalendarInfoItemView>(R.id.item6).apply {
                setTitle("鼾声最大分贝：")
                setUnit("dB")
                setDesc(dayInfo.maxdb.toInt().toString())
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item7).apply {
                setTitle("鼾声平均分贝：")
                setUnit("dB")
                setDesc(dayInfo.avgdb.toInt().toString())
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item8).apply {
                setTitle("憋气次数：")
                setUnit("次")
                setDesc(dayInfo.apneatimes.toString())
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item9).apply {
                setTitle("最长憋气时间：")
                setUnit("秒")
                // Both apnea durations are in milliseconds and are shown as whole seconds.
                setDesc((dayInfo.maxapnea / 1000).toString())
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item10).apply {
                setTitle("累计憋气时间：")
                setUnit("秒")
                setDesc((dayInfo.sumapnea / 1000).toString())
            }
        } else {
            // With no record, every row keeps the same title and unit as the filled branch, so
            // switching between days leaves no stale values.
            requireView().findViewById<CalendarInfoItemView>(R.id.item1).apply {
                setTitle("综合评分：")
                setDesc("-")
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item2).apply {
                setTitle("扰眠指数：")
                setDesc("-")
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item3).apply {
                setTitle("危害指数：")
                setDesc("-")
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item4).apply {
                setTitle("打鼾次数：")
                setUnit("次")
                setDesc("-")
            }

            requireView().findViewById<CalendarInfoItemView>(R.id.item5).apply {
                setTitle("打鼾时长：")
                setUnit("min")
                val value = SpannableHelper.with(mContext).add("-").spannable
                setDesc(value)
            }

            requireView().findViewById<CalendarInfoItemView>(R.id.item6).apply {
                setTitle("鼾声最大分贝：")
                setUnit("dB")
                setDesc("-")
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item7).apply {
                setTitle("鼾声平均分贝：")
                setUnit("dB")
                setDesc("-")
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item8).apply {
                setTitle("憋气次数：")
                setUnit("次")
                setDesc("-")
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item9).apply {
                setTitle("最长憋气时间：")
                setUnit("秒")
                setDesc("-")
            }
            requireView().findViewById<CalendarInfoItemView>(R.id.item10).apply {
                setTitle("累计憋气时间：")
                setUnit("秒")
                setDesc("-")
            }
        }
    }


    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * The event's contents are ignored, and any posted BarChart triggers a full reload.
     * launchWhenResumed holds the reload until the fragment is resumed. Each event starts a new
     * request whose results merge into the existing cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onLoadBarChart(event: BarChart) {
        lifecycleScope.launchWhenResumed {
            initData()
        }
    }
}
