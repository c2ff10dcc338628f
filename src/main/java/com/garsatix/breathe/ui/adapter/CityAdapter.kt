package com.garsatix.breathe.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.model.CityBean

/**
 * One row per city of the city picker, showing the city's name.
 */
class CityAdapter : BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.cp_list_item_default_layout) {
    override fun convert(holder: BaseViewHolder, item: CityBean) {
        holder.setText(R.id.cp_list_item_name, item.city)
    }
}
