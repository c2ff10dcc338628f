/*
 * Parses a JSON array string into MapHospitalInfo objects with the shared Gson instance; the
 * anonymous TypeToken keeps the element type.
 */
@file:JvmName("MapHospitalInfoKt")

package com.garsatix.breathe.ui.mission.ui.data

import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.GsonUtils

fun toMapHospitalList(json: String): List<MapHospitalInfo> {
    return GsonUtils.get().fromJson(
        json,
        object : TypeToken<List<MapHospitalInfo>>() {}.type
    )
}
