package com.garsatix.breathe.ui.main

import kotlinx.coroutines.launch

private fun MainActivity.loadSleepDataAfterNetworkRetry() {
    // Loading runs asynchronously, so this call returns immediately.
    launch {
      loadSleepData()
    }
}
