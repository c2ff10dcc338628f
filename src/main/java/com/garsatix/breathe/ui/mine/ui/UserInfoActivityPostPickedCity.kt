package com.garsatix.breathe.ui.mine.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

// Posts the picked city and province, then refreshes the stored user info
fun UserInfoActivity.postPickedCity(params: Map<*, *>) =
    lifecycleScope.launchWhenCreated {
        // The launch waits until the activity is at least created. A failed post skips collect, so
        // the stored user info stays unchanged.
        postPickedCityFlow(params)
            .catch { handlePostPickedCityError(it) }
            .collect { applyPostPickedCityResult(it) }
    }
