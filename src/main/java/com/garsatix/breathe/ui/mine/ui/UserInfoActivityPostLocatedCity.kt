/*
 * Starts a coroutine tied to the activity's lifecycle that posts the parameters, sends failures to
 * handlePostLocatedCityError and successful results to applyPostLocatedCityResult.
 */
package com.garsatix.breathe.ui.mine.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

// 提交刷新
fun UserInfoActivity.postLocatedCity(params: Map<*, *>) =
    lifecycleScope.launchWhenCreated {
        postUserInfoFlow(params)
            .catch { handlePostLocatedCityError(it) }
            .collect { applyPostLocatedCityResult(it) }
    }
