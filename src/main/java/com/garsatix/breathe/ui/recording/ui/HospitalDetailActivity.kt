/*
 * Shows one hospital's details from a HospitalBean passed in the launching intent. All work
 * happens in initData, which first sets up the title bar's back icon and then fills four text
 * views from the bean.
 */
package com.garsatix.breathe.ui.recording.ui

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseActivity
import com.garsatix.breathe.model.HospitalBean
import com.garsatix.breathe.utils.dp2px

class HospitalDetailActivity : BaseActivity() {

    private var mData: HospitalBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_hospital_detail
    }

    override fun initView() {
    }

    override fun initData() {
        findViewById<TextView>(R.id.titleBarTitle).text = "医院概况"
        val titleBar = findViewById<ImageView>(R.id.titleBarIcon)
        titleBar.visibility = View.VISIBLE
        titleBar.setImageResource(R.drawable.jt_back)
        // Converts 5 dp to pixels and truncates to Int, giving equal top and bottom padding to the
        // back icon.
        val padding = dp2px(this@HospitalDetailActivity, 5f).toInt()
        titleBar.setPadding(0, padding, 0, padding)
        titleBar.setOnClickListener { finish() }

        intent?.extras?.let {
            // Expects a HospitalBean under the "data" key; if that entry is absent, the cast to
            // the non-null type throws.
            mData = it.getParcelable<Parcelable>("data") as HospitalBean
            findViewById<TextView>(R.id.tv_name).text = mData?.name
            findViewById<TextView>(R.id.tv_type).text = mData?.hospitalType
            findViewById<TextView>(R.id.tv_address).text = mData?.city.toString()
            findViewById<TextView>(R.id.tv_content).text = mData?.desc
        }
    }
}
