/*
 * Shows a history screen with three pages in a FragmentPageView, picked by three tab labels. Each
 * tab's click handler restyles all three labels: the chosen one gets the "on" background at full
 * opacity, the other two get "off" at 0.8 alpha. It then moves the pager to that tab's page index.
 * The pager's listener builds the fragment for each index, and a separate label opens VIPActivity.
 */
package com.garsatix.breathe.ui.report.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.midevan.common.widget.FragmentPageView
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.main.VIPActivity
import com.garsatix.breathe.ui.report.ui.fragment.newhistory.NewCalendarFragment
import com.garsatix.breathe.ui.report.ui.fragment.newhistory.NewTrendFragment
import com.garsatix.breathe.ui.report.ui.fragment.newhistory.SleepReportFragment
import com.garsatix.breathe.utils.dp2px

class HistoryActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        // Both init methods look up views by id, so they must run after setContentView inflates
        // the layout.
        initToolbar()
        initView()
    }

    fun initToolbar() {
        findViewById<TextView>(R.id.titleBarTitle).text = "历史数据"
        val titleBarIcon = findViewById<ImageView>(R.id.titleBarIcon)
        titleBarIcon.visibility = View.VISIBLE
        titleBarIcon.setImageResource(R.drawable.jt_back)
        // The value from dp2px(this, 5f) is cut to an Int by toInt() and applied only to top and
        // bottom, so horizontal padding stays zero.
        val padding = dp2px(this, 5f).toInt()
        titleBarIcon.setPadding(0, padding, 0, padding)
        // The back icon just closes this activity.
        titleBarIcon.setOnClickListener{ finish() }
    }

    private fun initView(){
        // Starts with the sleep report tab styled as selected, to match the setCurrentPage(0) call
        // at the end of this method.
        findViewById<TextView>(R.id.tv_sleep_report).setBackgroundResource(R.drawable.report_top_shape_on_bg)
        findViewById<TextView>(R.id.tv_trendChart).setBackgroundResource(R.drawable.report_top_shape_off_bg)
        findViewById<TextView>(R.id.tv_calendarChart).setBackgroundResource(R.drawable.report_top_shape_off_bg)
        findViewById<TextView>(R.id.tv_sleep_report).alpha = 1f
        findViewById<TextView>(R.id.tv_trendChart).alpha = 0.8f
        findViewById<TextView>(R.id.tv_calendarChart).alpha = 0.8f
        // Each tab handler restyles every label rather than only the previous one, so exactly one
        // tab looks selected whichever was active before; the trend tab maps to page 1.
        findViewById<TextView>(R.id.tv_trendChart).setOnClickListener {
            findViewById<TextView>(R.id.tv_trendChart).setBackgroundResource(R.drawable.report_top_shape_on_bg)
            findViewById<TextView>(R.id.tv_calendarChart).setBackgroundResource(R.drawable.report_top_shape_off_bg)
            findViewById<TextView>(R.id.tv_sleep_report).setBackgroundResource(R.drawable.report_top_shape_off_bg)
            findViewById<TextView>(R.id.tv_trendChart).alpha = 1f
            findViewById<TextView>(R.id.tv_calendarChart).alpha = 0.8f
            findViewById<TextView>(R.id.tv_sleep_report).alpha = 0.8f
            findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(1)

        }
        // The calendar tab maps to page 2.
        findViewById<TextView>(R.id.tv_calendarChart).setOnClickListener {
            findViewById<TextView>(R.id.tv_trendChart).setBackgroundResource(R.drawable.report_top_shape_off_bg)
            findViewById<TextView>(R.id.tv_calendarChart).setBackgroundResource(R.drawable.report_top_shape_on_bg)
            findViewById<TextView>(R.id.tv_sleep_report).setBackgroundResource(R.drawable.report_top_shape_off_bg)
            findViewById<TextView>(R.id.tv_trendChart).alpha = 0.8f
            findViewById<TextView>(R.id.tv_calendarChart).alpha = 1f
            findViewById<TextView>(R.id.tv_sleep_report).alpha = 0.8f
            findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(2)

        }
        // The sleep report tab maps to page 0, the same page shown on start.
        findViewById<TextView>(R.id.tv_sleep_report).setOnClickListener {
            findViewById<TextView>(R.id.tv_trendChart).setBackgroundResource(R.drawable.report_top_shape_off_bg)
            findViewById<TextView>(R.id.tv_calendarChart).setBackgroundResource(R.drawable.report_top_shape_off_bg)
            findViewById<TextView>(R.id.tv_sleep_report).setBackgroundResource(R.drawable.report_top_shape_on_bg)
            findViewById<TextView>(R.id.tv_sleep_report).alpha = 1f
            findViewById<TextView>(R.id.tv_trendChart).alpha = 0.8f
            findViewById<TextView>(R.id.tv_calendarChart).alpha = 0.8f
            findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(0)

        }

        // The listener is registered before the first setCurrentPage call below, so the pager
        // already has a fragment source when page 0 is requested.
        findViewById<FragmentPageView>(R.id.pageView).setOnFragmentListener(
            supportFragmentManager,
            object : FragmentPageView.OnFragmentListener {
                // Returns a new fragment instance on every call and never returns null: 0 gives
                // the sleep report, 1 the trend and 2 the calendar, and any other index, such as 3
                // or -1, falls back to the sleep report.
                override fun getFragment(page: Int): Fragment? {
                    var fragment: Fragment? = null
                    when (page) {
                        0 -> fragment = SleepReportFragment()
                        1 -> fragment = NewTrendFragment()
                        2 -> fragment = NewCalendarFragment()
                        else -> fragment = SleepReportFragment()
                    }
                    return fragment
                }

                // Page changes trigger no extra work here; the tab styling is updated in the click
                // handlers instead.
                override fun onChange(page: Int, fragment: Fragment) {
                }
            })
        findViewById<FragmentPageView>(R.id.pageView).setCurrentPage(0)

        // Opens VIPActivity without calling finish, so this screen stays on the back stack
        // underneath it.
        findViewById<TextView>(R.id.tianzhuanvip).setOnClickListener {
            startActivity(Intent(this,VIPActivity::class.java))
        }


    }
}
