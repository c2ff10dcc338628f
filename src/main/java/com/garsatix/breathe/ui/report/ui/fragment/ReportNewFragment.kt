/*
 * Shows a sleep report built from several custom section views, each fetching its own data through
 * loadData, and refreshes them all when a BarChart event is posted. isEventBus returns true to go
 * with the main-thread @Subscribe handler, which defers the reload with launchWhenResumed instead
 * of running it at once. The title bar gets a right-hand button that opens HistoryActivity. A VIP
 * overlay absorbs clicks, while a separate text view leads to VIPActivity.
 */
package com.garsatix.breathe.ui.report.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.ui.main.VIPActivity
import com.garsatix.breathe.ui.report.ui.HistoryActivity
import com.garsatix.breathe.ui.report.ui.view.BarChart
import com.garsatix.breathe.ui.report.ui.view.BqLayout
import com.garsatix.breathe.ui.report.ui.view.DhBqLayout
import com.garsatix.breathe.ui.report.ui.view.DhInfoLayout
import com.garsatix.breathe.ui.report.ui.view.HSLayout
import com.garsatix.breathe.ui.report.ui.view.RePlayLayout
import com.garsatix.breathe.ui.report.ui.view.SleepBasicLayout
import com.garsatix.breathe.utils.LSLogE
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReportNewFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.report_new_fragment
    }

    override fun isEventBus(): Boolean {
        return true
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.titleBarTitle).text = "睡眠报告"
        requireView().findViewById<View>(R.id.titleBarRight1).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.titleBarRight1).apply {
            setOnClickListener { startActivity(HistoryActivity::class.java) }
        }
        requireView().findViewById<LinearLayout>(R.id.vip_zedang).apply {
            // Swallows clicks on the VIP overlay
            setOnClickListener {
            }
        }
        requireView().findViewById<TextView>(R.id.tianzhuanvip).apply {
            setOnClickListener {
                startActivity(VIPActivity::class.java)
            }
        }
    }

    /**
     * Also rerun for every BarChart event, so each section reloads in place; basic and basic2 are
     * separate SleepBasicLayout views loaded the same way.
     */
    override fun initData() {
        requireView().findViewById<SleepBasicLayout>(R.id.basic).loadData()
        requireView().findViewById<DhBqLayout>(R.id.dhBqLayout).loadData()
        requireView().findViewById<DhInfoLayout>(R.id.dhInfoLayout).loadData()
        // Views given lifecycleScope have any coroutines they launch in it cancelled when this
        // fragment's lifecycle is destroyed.
        requireView().findViewById<HSLayout>(R.id.hsLayout).loadData(lifecycleScope)
        requireView().findViewById<BqLayout>(R.id.bqChart).loadData()
        requireView().findViewById<RePlayLayout>(R.id.bqReplay).loadData(lifecycleScope, 2)
        requireView().findViewById<SleepBasicLayout>(R.id.basic2).loadData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBarChart(event: BarChart) {
        LSLogE("刷新最近一次录音数据")
        // An event that arrives while the fragment is not resumed waits here until it is, and the
        // block is cancelled if the lifecycle ends first.
        lifecycleScope.launchWhenResumed {
            initData()
        }
    }

}
