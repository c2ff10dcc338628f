package com.garsatix.breathe.ui.mission.ui.data

/**
 * Holds one hospital entry for MapHospitalAdapter; distance stays text and is shown as given.
 */
data class MapHospitalInfo(
    val hosname: String,
    val address: String,
    val distance: String,
    val imgurl: String,
    val dianhua: String,
    val latitude: Double,
    val longitude: Double,
)
