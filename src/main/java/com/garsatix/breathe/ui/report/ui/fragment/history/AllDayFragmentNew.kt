/*
 * Shows the history part of the report as two tabs over a two-page ViewPager2 with swiping
 * disabled, so selecting a tab is the only way to change page. onTabSelect passes tab.position
 * straight to setCurrentItem, so the tab order must match createFragment's mapping: index 1 is
 * CalendarFragment and every other index is TrendFragment. initData does nothing.
 */
package com.garsatix.breathe.ui.report.ui.fragment.history

import androidx.viewpager2.widget.ViewPager2
import com.midevan.common.widget.LSTabLayout
import com.midevan.common.widget.viewpager.BaseViewPager2FragmentAdapter
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment

class AllDayFragmentNew : BaseFragment() {

    override fun getLayoutId(): Int =
        R.layout.report_all_day_fragment_new

    override fun initView() {
        requireView().findViewById<LSTabLayout>(R.id.tabLayout).run {
            // The first tab is selected as it is added, before the listener below exists, so no
            // callback fires; ViewPager2 already starts on page 0, which matches it.
            addTab(newTab().setText("趋势图"), true)
            addTab(newTab().setText("日历图 "))
            setOnTabSelectListener(object : LSTabLayout.OnTabSelectListener {
                override fun onTabSelect(tab: LSTabLayout.Tab) {
                    requireView().findViewById<ViewPager2>(R.id.viewPager2)
                        .setCurrentItem(tab.position, true)
                }

                override fun onTabUnSelect(tab: LSTabLayout.Tab) {
                }

                // Reselecting the current tab leaves the page unchanged.
                override fun onTabReselected(tab: LSTabLayout.Tab) {
                }
            })
        }
        requireView().findViewById<ViewPager2>(R.id.viewPager2)
            .apply {
                isUserInputEnabled = false
            }.apply {
                adapter = BaseViewPager2FragmentAdapter(
                    childFragmentManager, lifecycle,
                    object : BaseViewPager2FragmentAdapter.OnRegisterFragmentCallBack {
                        override fun size(): Int {
                            return 2
                        }

                        override fun createFragment(index: Int): BaseFragment {
                            return when (index) {
                                1 -> {
                                    CalendarFragment()
                                }
                                else -> {
                                    TrendFragment()
                                }
                            }
                        }
                    })
            }
    }

    override fun initData() {

    }
}
