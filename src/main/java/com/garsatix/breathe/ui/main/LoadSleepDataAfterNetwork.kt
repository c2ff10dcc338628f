/*
 * Runs loadSleepData in lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package com.garsatix.breathe.ui.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun MainActivity.loadSleepDataAfterNetwork() {
    lifecycleScope.launch {
        loadSleepData()
    }
}
