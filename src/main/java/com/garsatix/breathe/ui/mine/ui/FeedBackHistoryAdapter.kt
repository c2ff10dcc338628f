/*
 * Shows feedback history in a multi-type list. Each item type is registered to a layout: 0 to the
 * right-side layout and 1 to the left-side one. convert fills time and content for every entry.
 * For entries whose data type is 0, it also shows a status tip from the item's refresh value and
 * loads the avatar that was read once when the adapter was built.
 */
package com.garsatix.breathe.ui.mine.ui

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsatix.breathe.R
import com.garsatix.breathe.glide.GlideUtils
import com.garsatix.breathe.utils.UserInfoUtils

class FeedBackHistoryAdapter :
    BaseMultiItemQuickAdapter<FeedBackHistoryUIItem, BaseViewHolder>(null) {
    /**
     * Read only once, in init, so avatar changes made after construction are not picked up.
     */
    private var headIcon: String? = null // 头像

    init {
        this.addItemType(0, (R.layout.item_feed_back_history_right))
        this.addItemType(1, (R.layout.item_feed_back_history_left))

        val userInfo = UserInfoUtils.getUserInfo()!!
        headIcon = userInfo.headpic
    }

    override fun convert(holder: BaseViewHolder, item: FeedBackHistoryUIItem) {
        val data = item.data

        holder.setText(R.id.txtTime, data.createtime).setText(R.id.txtContent, data.content)

        // Only type 0 gets a tip and an avatar; other types show just time and content.
        when (data.type) {
            0 -> {
                val refresh = item.refresh
                // A refresh of 0 hides the tip, 1 shows a sending label and 2 shows a failure
                // label. Any other non-zero value makes the tip visible but with empty text.
                holder.setVisible(R.id.txtTips, refresh != 0).setText(
                    R.id.txtTips,
                    when (refresh) {
                        1 -> {
                            "发送中..."
                        }
                        2 -> {
                            "失败"
                        }
                        else -> {
                            ""
                        }
                    }
                )
                //用户也显示头像
                headIcon?.let {
                    // Skipped when headpic is null, leaving imgIcon untouched.
                    GlideUtils.loadCircleBase64(holder.getView(R.id.imgIcon), it)
                }
            }
        }
    }
}
