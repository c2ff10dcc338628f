/*
 * Wraps one feedback-history record as a list item whose adapter view type is the record's own
 * type.
 */
package com.garsatix.breathe.ui.mine.ui

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *    desc   : 反馈历史数据
 */
data class FeedBackHistoryUIItem(val data: FeedBackHistory,var refresh: Int = 0) : MultiItemEntity {
    override val itemType: Int
        get() = data.type
}
