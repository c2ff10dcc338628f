package com.garsatix.breathe.app

import android.app.Activity

/**
 * The activities alive now, in the order they were created. LSApp adds and removes them through
 * its activity lifecycle callbacks.
 */
object AppManager {

    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every activity; each removes itself when it is destroyed.
     */
    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
    }
}
