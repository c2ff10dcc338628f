package com.garsatix.breathe.utils

import android.app.Activity
import android.location.Location

class LocationUtils private constructor() {

    /**
     * The last known fix, as getLocation gives it (null while the permission is being asked).
     */
    fun getLocations(context: Activity): Location? = getLocation(context)

    companion object {
        private val INSTANCE = LocationUtils()

        fun getInstance() = INSTANCE
    }
}
