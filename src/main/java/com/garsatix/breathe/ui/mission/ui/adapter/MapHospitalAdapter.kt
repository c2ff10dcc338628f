/*
 * Binds each MapHospitalInfo to a row of the hospital item layout, showing name, address, distance
 * and dianhua as text and loading imgurl into the row image through GlideUtils.
 */
package com.garsatix.breathe.ui.mission.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.ui.mission.ui.data.MapHospitalInfo

class MapHospitalAdapter(
    layoutResId: Int = R.layout.hospital_adapter_item,
    data: MutableList<MapHospitalInfo>,
) : BaseQuickAdapter<MapHospitalInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: MapHospitalInfo) {
        holder.setText(R.id.name, item.hosname)
        holder.setText(R.id.address, item.address)
        holder.setText(R.id.distance, item.distance)
        holder.setText(R.id.dianhua, item.dianhua)

        val imageView: ImageView = holder.getView(R.id.imgUrl)
        GlideUtils.load(imageView, item.imgurl)
    }

    /**
     * Appends one item to the end of the adapter's list and redraws every row; existing entries
     * are kept, not replaced.
     */
    fun setList(fruit: MapHospitalInfo) {
        data.add(fruit)
        notifyDataSetChanged()
    }
}
