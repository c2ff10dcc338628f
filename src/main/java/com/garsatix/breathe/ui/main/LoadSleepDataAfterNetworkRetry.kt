/*
 * Launches loadSleepData in the activity's lifecycleScope, the same as loadSleepDataAfterNetwork.
 */
package com.garsatix.breathe.ui.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private fun MainActivity.loadSleepDataAfterNetworkRetry() {
    lifecycleScope.launch {
      loadSleepData()
    }
}
