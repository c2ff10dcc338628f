/*
 * Parses a JSON array string into WebHospitalInfo objects with the shared Gson instance; the
 * TypeToken keeps the element type.
 */
@file:JvmName("WebHospitalInfoKt")

package com.garsatix.breathe.ui.mission.ui.data

import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.GsonUtils

fun toWebHospitalList(json: String): List<WebHospitalInfo> {
    return GsonUtils.get().fromJson(
        json,
        object : TypeToken<List<WebHospitalInfo>>() {}.type
    )
}
