/*
 * Fragment that only inflates the baidu_map layout; its data and view setup hooks are left empty.
 */
package com.garsatix.breathe.ui.main

import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment

class BaiDuMapFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.baidu_map

    override fun initData() {
    }

    override fun initView() {
    }

}
