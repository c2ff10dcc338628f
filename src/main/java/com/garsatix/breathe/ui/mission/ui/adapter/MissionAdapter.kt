/*
 * Binds each MissionInfo to a row of the mission item layout, showing its title and loading its
 * picture through GlideUtils after turning a relative path into a full URL.
 */
package com.garsatix.breathe.ui.mission.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.ui.mission.ui.data.MissionInfo

class MissionAdapter(
    layoutResId: Int = R.layout.mission_adapter_item,
    data: MutableList<MissionInfo>,
) : BaseQuickAdapter<MissionInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: MissionInfo) {
        val imageView: ImageView = holder.getView(R.id.imgUrl)
        // Relative picture paths are resolved against the image server
        val images = if (item.picurl.startsWith("http")) {
            item.picurl
        } else {
            "http://images.example/${item.picurl}"
        }
        GlideUtils.load(imageView, images)
        holder.setText(R.id.tv_title, item.title)
    }
}
