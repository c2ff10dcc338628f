/*
 * Shows a pull-to-refresh list of science articles from the server and opens a tapped article's
 * link in a web view. initView binds the RecyclerView to one lazily built MissionAdapter and makes
 * each pull call initData again. initData posts the "education" request and, on success, ends the
 * refresh and replaces the whole list.
 */
package com.garsatix.breathe.ui.mission.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midevan.common.widget.ItemDecoration.MarginItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.garsatix.breathe.R
import com.garsatix.breathe.base.BaseFragment
import com.garsatix.breathe.http.HttpError
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.ui.mission.ui.adapter.MissionAdapter
import com.garsatix.breathe.ui.mission.ui.data.MissionInfo
import com.garsatix.breathe.ui.mission.ui.data.toMissionList
import com.garsatix.breathe.ui.webview.TencentWebViewActivity
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 科普文章
 */
class MissionFragment : BaseFragment() {

    /**
     * Built on first use with an empty mutable list; the click handler and the collector both use
     * this same instance that the RecyclerView holds.
     */
    private val adapter by lazy {
        MissionAdapter(data = emptyList<MissionInfo>().toMutableList())
    }

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.addItemDecoration(MarginItemDecoration(mContext, 1))
        recyclerView.adapter = adapter
        // The position indexes adapter.data directly and casts the row, so the list must hold only
        // MissionInfo items.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as MissionInfo
            TencentWebViewActivity.open(mContext, data.linkurl)
        }
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        // Only pull-down refresh is on; each pull reloads the full list.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            initData()
        }
    }

    override fun initData() {
        val map = mapOf(
            "fun" to "education",
            "sessionid" to UserInfoUtils.getSessionId()!!
        )
        lifecycleScope.launch {
            LSHttp.flow1<String>(map)
                .catch {
                    if (it is HttpError) {
                        // Code 1 is only logged and finishRefresh is not called; any other
                        // HttpError ends the refresh as failed.
                        if (it.code != 1) {
                            LSLogI(it.message ?: it.toString())
                            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                                .finishRefresh(false)
                        } else {
                            LSLogI(it.toString())
                        }
                    } else {
                        LSHttp.handleEx(it)
                    }
                }
                .collect {
                    // Each result is expected to hold a value, since getOrNull()!! throws on a
                    // failed one; setList replaces all rows, so repeated refreshes never duplicate
                    // entries.
                    val response: String = it.getOrNull()!!
                    requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
                        .finishRefresh()
                    adapter.setList(toMissionList(response))
                }
        }
    }

    override fun getLayoutId() = R.layout.mission_fragment

}
