/*
 * Shows mission entries fetched by a POST request in a RecyclerView under a web header, and opens
 * the tapped entry's linkurl in TencentWebViewActivity. initView sets up the list, the header, the
 * item click and pull-to-refresh, and each refresh calls initData again. initData sends the
 * "education" request with the session id and doctype "1", stops the refresh animation, converts
 * the response string with toMissionList and replaces the adapter's whole list. Both methods share
 * one lazily created adapter that starts out empty.
 */
package com.garsatix.breathe.ui.mission.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midevan.common.widget.ItemDecoration.MarginItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.mission.ui.adapter.MissionAdapter
import com.garsatix.breathe.ui.mission.ui.data.MissionInfo
import com.garsatix.breathe.ui.mission.ui.data.toMissionList
import com.garsatix.breathe.ui.webview.TencentWebViewActivity
import com.garsatix.breathe.ui.webview.WebHeaderLayout
import com.garsatix.breathe.utils.UserInfoUtils

class MallFragment : BaseFragment(){
    /**
     * The adapter is created once on first use and starts with an empty mutable list, which
     * initData fills later.
     */
    private val adapter: MissionAdapter by lazy {
        MissionAdapter(data = emptyList<MissionInfo>().toMutableList())
    }
    override fun getLayoutId(): Int {
        return R.layout.mission_fragment
    }

    override fun initView() {

        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(MarginItemDecoration(mContext, 1))
            adapter = this@MallFragment.adapter
            this@MallFragment.adapter.setHeaderView(WebHeaderLayout(mContext))
            this@MallFragment.adapter.setOnItemClickListener { _, _, position ->
                (this@MallFragment.adapter.data[position] as MissionInfo).let {
                    TencentWebViewActivity.open(mContext,it.linkurl)
                }
            }
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).apply {
            // Load more is turned off, so the list only ever shows the result of the latest
            // request.
            setEnableLoadMore(false)
            setOnRefreshListener { initData() }
        }

    }

    override fun initData() {

        // The callback expects a successful result and a stored session id, because both are
        // non-null-asserted.
        LSHttp.post<String>(lifecycleScope, mapOf("fun" to "education", "sessionid" to UserInfoUtils.getSessionId()!!,"doctype" to "1")) { result->

            val content = result.getOrNull()!!
            view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
            val info = toMissionList(content)

            // setList replaces the current entries instead of appending to them, so a refresh does
            // not create duplicates.
            adapter.setList(info)
        }

    }
}
