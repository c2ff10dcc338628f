/*
 * Turns each payload string from the request flow into the trend charts. Gson parses the string
 * into a list of NewDayInfo, using NetWorkDataResultType so the element type survives at runtime.
 * A non-empty list goes to the fragment's onInitChartView. An empty list blanks the time labels
 * and empties nine line charts. Errors never reach this collector, because the upstream catch
 * sends them to handleNetWorkDataError.
 */
package com.garsatix.breathe.ui.report.ui.fragment.newhistory

import com.github.mikephil.charting.charts.LineChart
import com.midevan.common.utils.GsonUtils
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.report.data.NewDayInfo
import kotlinx.coroutines.flow.FlowCollector

class NetWorkDataCollector(private val fragment: NewTrendFragment) : FlowCollector<Result<String>> {
    override suspend fun emit(value: Result<String>) {
        // fetchNetWorkData only emits Result.success, so this is always the payload string.
        val data: String = value.getOrNull()!!
        val bean: List<NewDayInfo> = GsonUtils.get().fromJson<List<NewDayInfo>>(data, NetWorkDataResultType().type)
        // A payload of "[]" parses to an empty list and takes this branch.
        if (bean.isEmpty()) {
            // No data: clear every chart.
            fragment.setTime("", "")
            // Each chart gets null data, then notifyDataSetChanged and invalidate, so it redraws
            // empty. The tp, cp and bp groups of three charts each repeat these three steps.
            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_one).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_one).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_one).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_two).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_two).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_two).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_three).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_three).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.tp_chart_three).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_one).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_one).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_one).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_two).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_two).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_two).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_three).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_three).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.cp_chart_three).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_one).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_one).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_one).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_two).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_two).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_two).invalidate()

            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_three).setData(null)
            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_three).notifyDataSetChanged()
            fragment.view!!.findViewById<LineChart>(R.id.bp_chart_three).invalidate()
        } else {
            // The whole parsed list goes to the fragment, which builds every chart from it.
            fragment.onInitChartView(bean)
        }
    }
}
