/*
 * Parses a JSON array string into MissionInfo objects with the shared Gson instance from
 * GsonUtils.
 */
@file:JvmName("MissionInfoKt")

package com.garsatix.breathe.ui.mission.ui.data

import com.google.gson.reflect.TypeToken
import com.midevan.common.utils.GsonUtils

fun toMissionList(json: String): List<MissionInfo> {
    return GsonUtils.get().fromJson(
        json,
        object : TypeToken<List<MissionInfo>>() {}.type
    )
}
