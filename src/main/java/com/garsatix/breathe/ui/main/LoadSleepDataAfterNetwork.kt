package com.garsatix.breathe.ui.main

import kotlinx.coroutines.launch

fun MainActivity.loadSleepDataAfterNetwork() {
    // Launches in MainActivity's scope and returns before loading finishes.
    launch {
        loadSleepData()
    }
}
