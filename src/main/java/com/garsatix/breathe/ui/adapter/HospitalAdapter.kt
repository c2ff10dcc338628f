/*
 * Binds each hospital record into a list row showing name, type, address and description, and
 * builds an address from the region when the record has none.
 */
package com.garsatix.breathe.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.model.HospitalBean

class HospitalAdapter : BaseQuickAdapter<HospitalBean, BaseViewHolder>(R.layout.item_relation_hispital) {
    override fun convert(holder: BaseViewHolder, item: HospitalBean) {
        var address: String? = item.address
        if (address.isNullOrEmpty()) {
            // These four province values stand alone, so 上海市 shows just 上海市, while any other
            // province is joined with its city, such as 江苏省 plus 南京市 giving 江苏省南京市.
            address = if (item.province == "上海市" || item.province == "北京市" || item.province == "天津市" || item.province == "重庆市") {
                item.province
            } else {
                item.province+item.city
            }
        }
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_type, item.hospitalType)
                .setText(R.id.tv_address, address)
                .setText(R.id.tv_content, item.desc)
    }
}
