/*
 * One feedback entry: creation time, content text and a type code.
 */
package com.garsatix.breathe.ui.mine.ui

data class FeedBackHistory(
    val createtime: String,
    val content: String,
    val type: Int,
)
