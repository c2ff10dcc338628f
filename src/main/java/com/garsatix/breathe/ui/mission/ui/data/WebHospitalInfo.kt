package com.garsatix.breathe.ui.mission.ui.data

/**
 * Holds one web hospital entry: a display title and its URL.
 */
data class WebHospitalInfo(
    val title: String,
    val url: String,
)
