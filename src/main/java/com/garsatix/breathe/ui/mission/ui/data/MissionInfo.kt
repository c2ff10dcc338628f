package com.garsatix.breathe.ui.mission.ui.data

/**
 * Holds one mission entry; MissionAdapter shows title and picurl.
 */
data class MissionInfo(
    val title: String,
    val picurl: String,
    val linkurl: String,
)
