/*
 * Binds report rows: a title plus two values read from fixed positions in the item's list, with
 * "--" shown when a value is null or empty. Index 2 fills the interventions field and index 0 the
 * no-interventions field, so the list needs at least three entries.
 */
package com.garsatix.breathe.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.model.ReportBean

class RecordReportAdapter : BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_record_report) {
    override fun convert(holder: BaseViewHolder, item: ReportBean) {
        holder.setText(R.id.tv_name, item.title)
        if (item.list[2].isNullOrEmpty()) {
            holder.setText(R.id.tv_interventions, "--")
        } else {
            holder.setText(R.id.tv_interventions, item.list[2])
        }

        if (item.list[0].isNullOrEmpty()) {
            holder.setText(R.id.tv_no_interventions, "--")
        } else {
            holder.setText(R.id.tv_no_interventions, item.list[0])
        }

    }
}
