/*
 * Builds a report screen holding a two-page ViewPager2, and two radio buttons pick which page is
 * shown. The adapter callback reports a fixed size of 2 and creates a new page fragment for each
 * index it is asked for: 1 gives AllDayFragmentNew, while 0 and any other index give
 * OneDayFragmentNew. Every view is found through requireView(), so initView relies on the layout
 * already being inflated, and initData does nothing.
 */
package com.garsatix.breathe.ui.report.ui.fragment

import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.midevan.common.widget.viewpager.BaseViewPager2FragmentAdapter
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.report.ui.fragment.history.AllDayFragmentNew
import com.garsatix.breathe.ui.report.ui.fragment.single.OneDayFragmentNew

class ReportFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.report_fragment
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.titleBarTitle).text = "报告"
        // Gives the adapter this fragment's child fragment manager and lifecycle, so the pages are
        // tied to this fragment rather than to its activity.
        val viewPager2Adapter = BaseViewPager2FragmentAdapter(
            childFragmentManager, lifecycle,
            object : BaseViewPager2FragmentAdapter.OnRegisterFragmentCallBack {
                override fun size(): Int {
                    return 2
                }

                override fun createFragment(index: Int): BaseFragment {
                    return when (index) {
                        0 -> {
                            OneDayFragmentNew()
                        }
                        1 ->{
                            AllDayFragmentNew()
                        }
                        else -> {
                            OneDayFragmentNew()
                        }
                    }
                }
            })
        requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter = viewPager2Adapter
        // Swiping is turned off, so the page changes only through the two radio buttons and cannot
        // drift away from the checked one.
        requireView().findViewById<ViewPager2>(R.id.viewPager2).isUserInputEnabled = false
        requireView().findViewById<RadioButton>(R.id.tabOneDay).setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.viewPager2).setCurrentItem(0)
        }
        requireView().findViewById<RadioButton>(R.id.tabAllDay).setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.viewPager2).setCurrentItem(1)
        }
    }

    override fun initData() {
    }
}
