/*
 * Starts runSpeedTest on the IO dispatcher as a Deferred in the receiver scope.
 */
package com.garsatix.breathe.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal fun CoroutineScope.startSpeedTest() = async(Dispatchers.IO) {
    runSpeedTest()
}
