/*
 * Hosts the one-day report: a header with the recording date and length, above a three-tab strip
 * that drives a ViewPager2 of SnoreFragment, HealthFragment and HoldBreathFragment. Tab positions
 * 0 to 2 are used directly as pager positions, so the tab order and createFragment must stay
 * aligned. The header is built from UserInfoUtils.lastOneDayInfo and rebuilt on each BarChart
 * event once the fragment resumes.
 */
package com.garsatix.breathe.ui.report.ui.fragment.single

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.midevan.common.widget.LSTabLayout
import com.midevan.common.widget.viewpager.BaseViewPager2FragmentAdapter
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.utils.UserInfoUtils
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneDayFragmentNew : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.report_one_day_fragment_new
    }


    override fun isEventBus(): Boolean {
        return true
    }

    override fun initView() {
        val tabLayout = requireView().findViewById<LSTabLayout>(R.id.tabLayout)

        with(tabLayout) {
            addTab(
               newTab().setText("打鼾情况"),false
            )
            // The middle tab is the one added with true, matching the pager's start page that is
            // set further down.
            addTab(
                newTab().setText("知了指数 "),true
            )
            addTab(
                newTab().setText("  憋气情况")
            )
            setOnTabSelectListener(object : LSTabLayout.OnTabSelectListener {
                override fun onTabSelect(tab: LSTabLayout.Tab) {
                    // The tab position is used directly as the pager index.
                    requireView().findViewById<ViewPager2>(R.id.viewPager2).currentItem =
                        tab.position
                }

                override fun onTabReselected(tab: LSTabLayout.Tab) {

                }

                override fun onTabUnSelect(tab: LSTabLayout.Tab) {

                }

            })
        }
        val vp = requireView().findViewById<ViewPager2>(R.id.viewPager2)
        with(vp) {
            // Swiping is off, so pages change only through the tab listener.
            isUserInputEnabled = false
            adapter = BaseViewPager2FragmentAdapter(
                childFragmentManager,
                lifecycle,
                object : BaseViewPager2FragmentAdapter.OnRegisterFragmentCallBack {
                    override fun size(): Int {
                        return 3
                    }

                    // Positions 1 and 2 are listed out of order but map to HealthFragment and
                    // HoldBreathFragment, and any other position falls back to SnoreFragment.
                    override fun createFragment(position: Int): BaseFragment {
                        return when (position) {
                            0 -> SnoreFragment()
                            2 -> HoldBreathFragment()
                            1 -> HealthFragment()
                            else -> {
                                SnoreFragment()
                            }
                        }
                    }

                })
            // Posted so the jump to the middle page runs after the current UI work, with the
            // adapter already set.
            post {
                currentItem = 1
            }
        }
    }

    /**
     * On a BarChart event the header is rebuilt once the fragment is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBarChart(event: BarChart?) {
        lifecycleScope.launchWhenResumed {
            initData()
        }
    }
    override fun initData() {
        UserInfoUtils.lastOneDayInfo?.also {
            val txtDate = requireView().findViewById<TextView>(R.id.txtDate)
            txtDate.text = "录音日期：${UserInfoUtils.lastRecordTime}"
            // m is the duration divided by 1000 and treated as seconds. hours takes whole hours,
            // and minutes holds the leftover seconds, which are divided by 60 for display. For m =
            // 5430 this gives hours 1 and leftover 1830, shown as "1 h 30.50 min".
            val m = it.duration / 1000
 val hours =  m / 3600
            val minutes = m % 3600
            val txtTime = requireView().findViewById<TextView>(R.id.txtTime)
            txtTime.text = StringBuilder().also {
                it.append("录音时长：")
                // The hour part is left out under one hour, so 1830 seconds shows only the
                // minutes. String.format uses the default locale, so the decimal separator can
                // vary.
                if(hours > 0){
                    it.append("$hours h ")
                }
                it.append("${String.format("%.2f",minutes / 60.0f)} min")
            }
        }
    }


}
